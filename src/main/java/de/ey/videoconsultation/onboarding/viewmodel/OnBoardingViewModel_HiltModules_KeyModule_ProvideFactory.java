/*
 * Returns OnBoardingViewModel's fully qualified class name as the string key of the Hilt key
 * module through a raw Factory, so its warnings are suppressed, and InstanceHolder's static
 * initializer constructs one factory on first initialization.
 */
package de.ey.videoconsultation.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The name has to match the class exactly and must be updated if the class is renamed or
    // moved.
    return "de.ey.videoconsultation.onboarding.viewmodel.OnBoardingViewModel";
  }

  public static final class InstanceHolder {
    static {
      new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
