/*
 * Final Dagger Factory for the assessment-question view model package, carrying Dagger-generated,
 * scope and qualifier markers that take no arguments.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class FoodieAssessmentQuestionViewModel_Factory implements Factory {
  /**
   * Uses the raw Factory type, so its declared result is Object.
   */
  @Override
  public final Object get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
