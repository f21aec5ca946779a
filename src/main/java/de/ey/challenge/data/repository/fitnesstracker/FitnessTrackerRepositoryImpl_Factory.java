/*
 * Implements Dagger's Factory contract for FitnessTrackerRepositoryImpl, so that Dagger requests
 * the type through this class's no-argument get() method.
 */
package de.ey.challenge.data.repository.fitnesstracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FitnessTrackerRepositoryImpl_Factory implements Factory<FitnessTrackerRepositoryImpl> {
  @Override
  public FitnessTrackerRepositoryImpl get() {
    throw null;
  }

}
