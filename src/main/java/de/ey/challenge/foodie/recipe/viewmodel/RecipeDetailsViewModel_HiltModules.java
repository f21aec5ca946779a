/*
 * Wraps two empty Dagger modules installed in ActivityRetainedComponent, tied to
 * RecipeDetailsViewModel by the originating-element annotation.
 */
package de.ey.challenge.foodie.recipe.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RecipeDetailsViewModel.class
)
public final class RecipeDetailsViewModel_HiltModules {
  /**
   * Abstract and empty, binding nothing.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final and empty, providing nothing.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
