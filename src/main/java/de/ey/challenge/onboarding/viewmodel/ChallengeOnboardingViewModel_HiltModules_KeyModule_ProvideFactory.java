/*
 * Supplies ChallengeOnboardingViewModel's fully qualified name as a String through Factory.get(),
 * sharing one factory instance through a nested holder.
 */
package de.ey.challenge.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * The literal must match the onboarding package and class name exactly, so moving or renaming
   * the class leaves it stale.
   */
  @Override
  public String get() {
    return "de.ey.challenge.onboarding.viewmodel.ChallengeOnboardingViewModel";
  }

  /**
   * The JVM builds INSTANCE once, on first access to this holder, without locking; the factory has
   * no fields, so one instance serves every caller.
   */
  public static final class InstanceHolder {
    static final ChallengeOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChallengeOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
