/*
 * Holds two nested Hilt modules, and the originating-element annotation names this same class.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = EventCalendarOverViewViewModel_HiltModules.class
)
public final class EventCalendarOverViewViewModel_HiltModules {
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
