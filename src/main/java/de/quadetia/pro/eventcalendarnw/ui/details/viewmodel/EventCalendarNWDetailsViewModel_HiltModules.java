/*
 * Holds two nested Hilt modules, and the originating-element annotation names this same class.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EventCalendarNWDetailsViewModel_HiltModules.class
)
public final class EventCalendarNWDetailsViewModel_HiltModules {
  /**
   * It is installed into no component and declares nothing, just like the module below.
   */
  @InstallIn({})
  @Module
  public static final class KeyModule {
  }

  @InstallIn({})
  @Module
  public abstract static class BindsModule {
  }
}
