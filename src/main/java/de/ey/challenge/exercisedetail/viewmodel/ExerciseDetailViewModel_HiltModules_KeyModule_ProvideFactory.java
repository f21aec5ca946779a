/*
 * Supplies the fully qualified name of ExerciseDetailViewModel as a Dagger Factory of String, and
 * each get() call returns that same string literal.
 */
package de.ey.challenge.exercisedetail.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExerciseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return "de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel";
  }

  /**
   * The static block runs once, on the first initialization of this holder, and constructs one
   * factory.
   */
  public static final class InstanceHolder {
    static {
      new ExerciseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
