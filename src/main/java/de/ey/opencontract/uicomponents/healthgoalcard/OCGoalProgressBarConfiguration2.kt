/*
 * Holds a progress bar's title with its current and total progress values.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

data class OCGoalProgressBarConfiguration2(
    val currentProgress: Float,
    val totalProgress: Float,
    val progressBarTitle: String
)
