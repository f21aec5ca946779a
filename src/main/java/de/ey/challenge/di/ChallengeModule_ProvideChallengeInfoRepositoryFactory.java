/*
 * Acts as the ChallengeModule factory for ChallengeInfoRepositoryImpl and builds each instance
 * with the repository's no-argument constructor, taking no dependencies.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.info.ChallengeInfoRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideChallengeInfoRepositoryFactory implements Factory<ChallengeInfoRepositoryImpl> {
  /**
   * Each call yields a fresh object, because the factory holds no state and so never reuses an
   * earlier instance.
   */
  @Override
  public ChallengeInfoRepositoryImpl get() {
    return new ChallengeInfoRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new ChallengeModule_ProvideChallengeInfoRepositoryFactory();
    }
  }
}
