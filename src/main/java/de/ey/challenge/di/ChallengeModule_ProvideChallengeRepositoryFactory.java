/*
 * Acts as the ChallengeModule factory under Dagger's Factory contract, and the type it provides is
 * ChallengeRepositoryMixedImpl, requested through the no-argument get() method.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.ChallengeRepositoryMixedImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideChallengeRepositoryFactory implements Factory<ChallengeRepositoryMixedImpl> {
  @Override
  public ChallengeRepositoryMixedImpl get() {
    throw null;
  }

}
