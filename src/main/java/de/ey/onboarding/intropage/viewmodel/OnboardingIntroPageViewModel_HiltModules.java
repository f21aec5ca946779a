/*
 * Groups the two Hilt modules tied to the intro page view model, one per component, both empty.
 */
package de.ey.onboarding.intropage.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = OnboardingIntroPageViewModel.class
)
public final class OnboardingIntroPageViewModel_HiltModules {
  /**
   * Abstract and empty, so it adds no bindings to the ViewModel component.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Empty module installed in the activity-retained component, which outlives configuration
   * changes.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
