/*
 * Holds a composable lambda that simply calls OCHealthGoalCardCompletedPreview with no arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedLandscape1Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreview() }
