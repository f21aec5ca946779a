/*
 * Holds two empty Dagger modules tied to VorsorgeOnboardingViewModel, one installed in the
 * ViewModelComponent and the other in the ActivityRetainedComponent, giving each component a
 * module entry.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

// Hilt modules registered for VorsorgeOnboardingViewModel.
@OriginatingElement(
    topLevelClass = VorsorgeOnboardingViewModel.class
)
public final class VorsorgeOnboardingViewModel_HiltModules {
  /**
   * Abstract and without members, so it adds no bindings.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final and without members, so it adds no bindings either.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
