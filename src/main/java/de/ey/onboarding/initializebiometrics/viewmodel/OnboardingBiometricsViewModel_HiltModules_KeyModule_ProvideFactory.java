/*
 * Dagger factory that supplies the biometrics setup view model's fully qualified class name as a
 * string.
 */
package de.ey.onboarding.initializebiometrics.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // The literal is the view model's package plus class name, so moving or renaming that class
    // means changing this string.
    return "de.ey.onboarding.initializebiometrics.viewmodel.OnboardingBiometricsViewModel";
  }

  /**
   * The static initializer runs once, on first initialization of the holder, and constructs one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new OnboardingBiometricsViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
