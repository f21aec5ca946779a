/*
 * Singleton event sent after the questionnaire answers are handed to the repository.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel

object NavigateToGoalListing : FoodieAssessmentNavigationEvent()
