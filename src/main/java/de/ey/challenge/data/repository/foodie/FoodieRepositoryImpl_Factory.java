/*
 * Final Dagger Factory implementation whose metadata annotations carry no arguments, so it records
 * neither a scope nor a qualifier.
 */
package de.ey.challenge.data.repository.foodie;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FoodieRepositoryImpl_Factory implements Factory {
  /**
   * Declared against the raw Factory type, so callers receive a plain Object and must cast it
   * themselves.
   */
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
