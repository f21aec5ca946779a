/*
 * Acts as the ChallengeModule factory for ChallengeOnboardingRepositoryImpl and builds every
 * instance with that class's no-argument constructor, so it needs no inputs.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.ChallengeOnboardingRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideChallengeOnboardingRepositoryFactory implements Factory<ChallengeOnboardingRepositoryImpl> {
  /**
   * Each call returns a newly constructed repository, because the factory has no field that could
   * hold a shared one.
   */
  @Override
  public ChallengeOnboardingRepositoryImpl get() {
    return new ChallengeOnboardingRepositoryImpl();
  }

  /**
   * Its static block runs once, on the first initialization of the holder, and constructs one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new ChallengeModule_ProvideChallengeOnboardingRepositoryFactory();
    }
  }
}
