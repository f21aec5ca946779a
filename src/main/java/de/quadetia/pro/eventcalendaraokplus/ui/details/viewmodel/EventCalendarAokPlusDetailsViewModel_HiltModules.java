/*
 * Groups two empty Hilt modules that the originating-element annotation ties to
 * EventCalendarAokPlusDetailsViewModel, one installed in each of two components.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = EventCalendarAokPlusDetailsViewModel.class
)
public final class EventCalendarAokPlusDetailsViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Installed in the singleton component, whereas the binds module above belongs to the component
   * that lives per view model.
   */
  @dagger.Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
  }
}
