/*
 * Holds five display strings, each defaulting to empty, so a no-argument instance is valid.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

data class FoodieAssessmentInitialInfoUiConfig(
    val choosePrefButton: String = "",
    val infoText: String = "",
    val infocardDescription: String = "",
    val infocardTitle: String = "",
    val title: String = "",
)
