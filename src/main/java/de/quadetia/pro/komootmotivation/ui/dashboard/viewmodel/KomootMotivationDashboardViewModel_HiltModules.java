/*
 * Bundles two empty Dagger modules under one holder, tied through @OriginatingElement to the
 * dashboard view model class. KeyModule is installed into ViewModelComponent and BindsModule into
 * ActivityRetainedComponent.
 */
package de.quadetia.pro.komootmotivation.ui.dashboard.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = KomootMotivationDashboardViewModel.class
)
public final class KomootMotivationDashboardViewModel_HiltModules {
  /**
   * Its body is empty, so installing it contributes no bindings to ViewModelComponent.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }
}
