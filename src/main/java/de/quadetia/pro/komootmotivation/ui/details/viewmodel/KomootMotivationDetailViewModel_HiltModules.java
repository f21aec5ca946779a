/*
 * Groups two empty Dagger modules that Hilt associates, via @OriginatingElement, with the detail
 * view model class. In this holder, KeyModule targets ActivityRetainedComponent and BindsModule
 * targets ViewModelComponent.
 */
package de.quadetia.pro.komootmotivation.ui.details.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = KomootMotivationDetailViewModel.class
)
public final class KomootMotivationDetailViewModel_HiltModules {
  /**
   * Empty body, so installing it adds no bindings to ActivityRetainedComponent.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }

  /**
   * Installed in ViewModelComponent, not ActivityRetainedComponent like KeyModule.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }
}
