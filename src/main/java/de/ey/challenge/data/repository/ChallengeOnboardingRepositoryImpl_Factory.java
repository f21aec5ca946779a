/*
 * Creates ChallengeOnboardingRepositoryImpl objects for Dagger by calling that class's no-argument
 * constructor.
 */
package de.ey.challenge.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeOnboardingRepositoryImpl_Factory implements Factory<ChallengeOnboardingRepositoryImpl> {
  /**
   * A new object comes back on every call, because the factory keeps no field that could cache an
   * earlier one.
   */
  @Override
  public ChallengeOnboardingRepositoryImpl get() {
    return new ChallengeOnboardingRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new ChallengeOnboardingRepositoryImpl_Factory();
    }
  }
}
