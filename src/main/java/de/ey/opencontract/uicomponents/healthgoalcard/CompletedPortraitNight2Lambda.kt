/*
 * Holds a composable lambda calling OCHealthGoalCardCompletedPreview, matching both Completed
 * landscape lambdas.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedPortraitNight2Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreview() }
