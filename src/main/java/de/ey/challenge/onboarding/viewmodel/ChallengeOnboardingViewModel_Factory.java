/*
 * Dagger factory type for ChallengeOnboardingViewModel, offering get() through the Factory
 * interface, with scope and qualifier metadata annotations that list no values at all.
 */
package de.ey.challenge.onboarding.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeOnboardingViewModel_Factory implements Factory<ChallengeOnboardingViewModel> {
  @Override
  public ChallengeOnboardingViewModel get() {
    throw null;
  }
}
