/*
 * Groups two Hilt modules for ChallengeOnboardingViewModel, tied to that class by
 * OriginatingElement; neither module declares any binding, and both are static nested types.
 */
package de.ey.challenge.onboarding.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ChallengeOnboardingViewModel.class
)
public final class ChallengeOnboardingViewModel_HiltModules {
  /**
   * Installed into ViewModelComponent, the Hilt component held per view model.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {}

  /**
   * Installed into ActivityRetainedComponent, the parent of ViewModelComponent in Hilt's
   * hierarchy.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {}
}
