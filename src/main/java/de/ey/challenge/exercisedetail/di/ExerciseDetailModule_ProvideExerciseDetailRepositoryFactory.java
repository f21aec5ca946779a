/*
 * Acts as the ExerciseDetailModule factory for ExerciseDetailRepositoryImpl and constructs each
 * instance directly with its no-argument constructor, without receiving any dependency.
 */
package de.ey.challenge.exercisedetail.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepositoryImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExerciseDetailModule_ProvideExerciseDetailRepositoryFactory implements Factory<ExerciseDetailRepositoryImpl> {
  /**
   * A new object is returned on each call, because this factory has no field to keep one.
   */
  @Override
  public ExerciseDetailRepositoryImpl get() {
    return new ExerciseDetailRepositoryImpl();
  }

  /**
   * The static block runs once, when the holder class is first initialized, and builds one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new ExerciseDetailModule_ProvideExerciseDetailRepositoryFactory();
    }
  }
}
