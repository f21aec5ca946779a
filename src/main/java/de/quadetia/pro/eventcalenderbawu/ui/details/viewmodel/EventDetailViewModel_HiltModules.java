/*
 * Groups two empty Hilt modules that OriginatingElement ties to EventDetailViewModel. KeyModule is
 * installed in the singleton component and BindsModule in the view-model component, and neither
 * declares any methods of its own.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = EventDetailViewModel.class
)
public final class EventDetailViewModel_HiltModules {
  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
