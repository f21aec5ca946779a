/*
 * Implements Dagger's Factory contract for ChallengeFAQRepositoryImpl, the type that Dagger
 * requests through this class's no-argument get() method.
 */
package de.ey.challenge.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeFAQRepositoryImpl_Factory implements Factory<ChallengeFAQRepositoryImpl> {
  @Override
  public ChallengeFAQRepositoryImpl get() {
    throw null;
  }

}
