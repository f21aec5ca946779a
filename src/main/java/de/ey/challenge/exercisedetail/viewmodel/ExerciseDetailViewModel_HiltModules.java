/*
 * Groups two Dagger modules that @OriginatingElement ties to ExerciseDetailViewModel: BindsModule
 * is installed in ViewModelComponent and KeyModule in ActivityRetainedComponent.
 */
package de.ey.challenge.exercisedetail.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = ExerciseDetailViewModel.class
)
public final class ExerciseDetailViewModel_HiltModules {
  /**
   * Including KeyModule means any component that installs BindsModule also receives KeyModule's
   * bindings, although neither nested class declares a binding method of its own.
   */
  @SuppressWarnings("hiding")
  @Module(
      includes = ExerciseDetailViewModel_HiltModules.KeyModule.class
  )
  @InstallIn(
      ViewModelComponent.class
  )
  public static abstract class BindsModule {
  }

  @SuppressWarnings("hiding")
  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class KeyModule {
  }
}
