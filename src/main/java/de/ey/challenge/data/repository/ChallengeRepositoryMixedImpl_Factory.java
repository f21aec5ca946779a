/*
 * Implements Dagger's Factory contract for ChallengeRepositoryMixedImpl, so that Dagger requests
 * the type through this class's no-argument get() method.
 */
package de.ey.challenge.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeRepositoryMixedImpl_Factory implements Factory<ChallengeRepositoryMixedImpl> {
  @Override
  public ChallengeRepositoryMixedImpl get() {
    throw null;
  }

}
