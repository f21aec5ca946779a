/*
 * A Dagger factory whose get() takes no inputs and returns a constant string; the nested
 * InstanceHolder's static initializer constructs one factory when that holder class is
 * initialized.
 */
package de.quadetia.pro.healthcoursenw.ui.details.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the key of the view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCourseNwDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The returned string is exactly the fully qualified name of HealthCourseNwDetailsViewModel,
    // so moving or renaming that class means this literal has to change with it.
    return "de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel";
  }

  public static final class InstanceHolder {
    static {
      new HealthCourseNwDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
