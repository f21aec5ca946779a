/*
 * Dagger Factory yielding a constant string key for FoodieAssessmentOverviewViewModel, alongside a
 * holder class that constructs one factory during static initialization.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodieAssessmentOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public final Object get() {
    // Returns the same literal every time, built from this package name and the view model's
    // simple name.
    return "de.ey.challenge.foodie.foodieAssessment.initialInfo.viewmodel.FoodieAssessmentOverviewViewModel";
  }

  public static final class InstanceHolder {
    static {
      new FoodieAssessmentOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
