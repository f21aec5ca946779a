/*
 * Creates ExerciseDetailRepositoryImpl instances for Dagger by calling the repository's
 * no-argument constructor.
 */
package de.ey.challenge.exercisedetail.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExerciseDetailRepositoryImpl_Factory implements Factory<ExerciseDetailRepositoryImpl> {
  /**
   * Every call builds a separate repository, because nothing is stored between calls that could be
   * handed out again.
   */
  @Override
  public ExerciseDetailRepositoryImpl get() {
    return new ExerciseDetailRepositoryImpl();
  }

  public static final class InstanceHolder {
    static {
      new ExerciseDetailRepositoryImpl_Factory();
    }
  }
}
