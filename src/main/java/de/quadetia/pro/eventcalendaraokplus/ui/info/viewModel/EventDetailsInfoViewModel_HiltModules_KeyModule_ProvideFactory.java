/*
 * Supplies the fully qualified class name of EventDetailsInfoViewModel as a plain string on every
 * get call, and the nested holder's static block constructs one factory when that holder is
 * initialized.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // A string literal, and its package segment keeps the capital M of viewModel, so it must match
    // that spelling exactly and does not follow a rename.
    return "de.quadetia.pro.eventcalendaraokplus.ui.info.viewModel.EventDetailsInfoViewModel";
  }

  public static final class InstanceHolder {
    static {
      new EventDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
