/*
 * Final Dagger Factory for the recipe-search view model package, with argument-free scope and
 * qualifier metadata and one get method.
 */
package de.ey.challenge.foodie.recipe.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FoodieRecipeSearchViewModel_Factory implements Factory {
  /**
   * Declared result is Object under the raw Factory type.
   */
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
