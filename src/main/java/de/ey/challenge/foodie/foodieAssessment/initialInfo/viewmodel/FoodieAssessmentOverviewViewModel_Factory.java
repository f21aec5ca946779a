/*
 * Final Dagger Factory in the overview view model package, with empty scope and qualifier metadata
 * and a single get override.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FoodieAssessmentOverviewViewModel_Factory implements Factory {
  /**
   * The raw Factory type leaves the result typed as Object.
   */
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
