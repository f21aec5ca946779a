/*
 * A Dagger factory whose get() takes no inputs and returns a constant string; the nested
 * InstanceHolder's static initializer constructs one factory when that holder class is
 * initialized.
 */
package de.quadetia.pro.healthcoursenw.ui.info.viewModel;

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
public final class CourseDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The returned string is exactly the fully qualified name of CourseDetailsInfoViewModel,
    // including the lower-case viewModel package segment, so moving or renaming the class means
    // updating it.
    return "de.quadetia.pro.healthcoursenw.ui.info.viewModel.CourseDetailsInfoViewModel";
  }

  public static final class InstanceHolder {
    static {
      new CourseDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
