/*
 * Holds optional text styles for the card's title, calorie, portion, portion description and
 * completion texts, plus the progress bar's fill and background colors, all defaulting to null.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Suppress("LongParameterList")
data class OCWeakGoalCardStyleModel(
    val titleTextStyle: TextStyle? = null,
    val targetCalorieTextStyle: TextStyle? = null,
    val totalCalorieTextStyle: TextStyle? = null,
    val portionTextStyle: TextStyle? = null,
    val portionDescriptionTextStyle: TextStyle? = null,
    val completionTextStyle: TextStyle? = null,
    val progressBarFillColor: Color? = null,
    val progressBarBackgroundFillColor: Color? = null,
)
