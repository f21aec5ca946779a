/*
 * Holds two empty Hilt modules, both installed in ViewModelComponent and tied to
 * HeathMagazineDetailsViewModel by OriginatingElement.
 */
package de.quadetia.pro.healthmagazin.ui.details.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = HeathMagazineDetailsViewModel.class
)
public final class HeathMagazineDetailsViewModel_HiltModules {
  /**
   * Abstract with no members, so this module declares no bindings.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
