/*
 * Holds two empty Hilt modules, both installed in ViewModelComponent and tied to
 * KomootMotivationActivityViewModel by OriginatingElement.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = KomootMotivationActivityViewModel.class
)
public final class KomootMotivationActivityViewModel_HiltModules {
  /**
   * Abstract with no members, so this module declares no bindings for the view model.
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
