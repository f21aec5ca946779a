/*
 * Describes one food recommendation: its image, calories, lock state and lock text, the required
 * activity count with singular and plural unit texts, and whether it is selected.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

/**
 * Numeric defaults differ: foodCalorie and requiredActivityCount start at 1, imageScore at 1.0,
 * and both calorie bounds at 0.
 */
data class KomootMotivationFoodRecommendationModel(
    val id:               String = "",
    val image:            String = "",
    val portionText:      String = "",
    val foodCalorie:      Int    = 1,
    val lockText:         String = "",
    val lockedState:      Boolean = false,
    val imageScore:       Double = 1.0,
    val requiredActivityCount: Int = 1,
    val stepUnitText:      String = "",
    val stepUnitTextPlural: String = "",
    val isSelected:       Boolean = false,
    val lowerCalorieValue: Int = 0,
    val upperCalorieValue: Int = 0
)
