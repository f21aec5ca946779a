/*
 * Acts as the ChallengeModule factory for ChallengeFAQRepositoryImpl under Dagger's Factory
 * contract, and the type is requested by calling the no-argument get() method.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.ChallengeFAQRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideChallengeFAQRepositoryFactory implements Factory<ChallengeFAQRepositoryImpl> {
  @Override
  public ChallengeFAQRepositoryImpl get() {
    throw null;
  }

}
