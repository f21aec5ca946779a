/*
 * Root type of the one-shot navigation events that the questionnaire view model emits.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.viewmodel

sealed class FoodieAssessmentNavigationEvent
