/*
 * Wraps two argument-free Dagger modules installed in ActivityRetainedComponent, with the
 * originating-element annotation tying them to FoodieAssessmentQuestionViewModel.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FoodieAssessmentQuestionViewModel.class
)
public final class FoodieAssessmentQuestionViewModel_HiltModules {
  /**
   * Abstract module with no methods, so nothing is bound through it.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
  }

  /**
   * Final module with no methods, so it provides nothing itself.
   */
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
  }
}
