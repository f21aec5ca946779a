/*
 * Holds a composable lambda that calls OCHealthGoalCardCompletedPreview, the same target as
 * completedLandscape1Lambda.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedLandscapeNight3Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreview() }
