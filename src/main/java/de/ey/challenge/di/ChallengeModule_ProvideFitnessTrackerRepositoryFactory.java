/*
 * Acts as the ChallengeModule factory for FitnessTrackerRepositoryImpl under Dagger's Factory
 * contract, so callers request that type by calling the no-argument get() method.
 */
package de.ey.challenge.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.data.repository.fitnesstracker.FitnessTrackerRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChallengeModule_ProvideFitnessTrackerRepositoryFactory implements Factory<FitnessTrackerRepositoryImpl> {
  @Override
  public FitnessTrackerRepositoryImpl get() {
    throw null;
  }

}
