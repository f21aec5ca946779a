/*
 * Implements Dagger's Factory contract for ExerciseDetailViewModel, so a binding of that type is
 * requested by calling get() with no arguments.
 */
package de.ey.challenge.exercisedetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExerciseDetailViewModel_Factory implements Factory<ExerciseDetailViewModel> {
  @Override
  public ExerciseDetailViewModel get() {
    throw null;
  }

}
