/*
 * A Dagger factory whose get() takes no inputs and returns a constant string; the nested
 * InstanceHolder's static initializer constructs one factory when that holder class is
 * initialized.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel;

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
public final class EventCalenderOverViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The returned string is exactly the fully qualified name of EventCalenderOverViewViewModel,
    // so moving or renaming that class means this literal has to change with it.
    return "de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.EventCalenderOverViewViewModel";
  }

  public static final class InstanceHolder {
    static {
      new EventCalenderOverViewViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
