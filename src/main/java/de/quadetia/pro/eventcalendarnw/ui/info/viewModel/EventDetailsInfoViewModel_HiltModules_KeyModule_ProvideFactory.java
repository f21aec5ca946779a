/*
 * Supplies the info view model's fully qualified class name through Dagger's raw Factory
 * interface.
 */
package de.quadetia.pro.eventcalendarnw.ui.info.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EventDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Returns one constant string on every call, typed as Object.
    return "de.quadetia.pro.eventcalendarnw.ui.info.viewModel.EventDetailsInfoViewModel";
  }

  /**
   * Loading this class runs its static block, which constructs one factory.
   */
  public static final class InstanceHolder {
    static {
      new EventDetailsInfoViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
