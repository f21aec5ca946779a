/*
 * Carries one food recommendation: image, portion, calories, lock state and step texts.
 */
package de.quadetia.pro.motivation.ui.details.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts missing keys; the numeric defaults are 1.
 */
@Serializable
data class MotivationFoodRecommendationsModel(
    val id: String = "",
    val image: String = "",
    val portionText: String = "",
    val foodCalorie: Int = 1,
    val lockText: String = "",
    val lockedState: Boolean = false,
    val imageScore: Double = 1.0,
    val requiredActivityCount: Int = 1,
    val stepUnitText: String = "",
    val stepUnitTextPlural: String = "",
)
