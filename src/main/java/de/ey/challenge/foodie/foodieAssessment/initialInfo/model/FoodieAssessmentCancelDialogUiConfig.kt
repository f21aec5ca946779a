/*
 * Holds the same four cancel prompt strings, with no serialization annotations attached.
 */
package de.ey.challenge.foodie.foodieAssessment.initialInfo.model

data class FoodieAssessmentCancelDialogUiConfig(
    val cancelPopupButtonTitle: String,
    val cancelQuestionnaireButtonTitle: String,
    val description: String,
    val title: String,
)
