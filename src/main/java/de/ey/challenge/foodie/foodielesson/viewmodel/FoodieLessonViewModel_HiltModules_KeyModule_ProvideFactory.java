/*
 * Factory that returns a constant string key for FoodieLessonViewModel, with a holder whose static
 * block constructs one factory.
 */
package de.ey.challenge.foodie.foodielesson.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodieLessonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Fixed value on every call: this package plus FoodieLessonViewModel.
    return "de.ey.challenge.foodie.foodielesson.viewmodel.FoodieLessonViewModel";
  }

  public static final class InstanceHolder {
    static {
      new FoodieLessonViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
