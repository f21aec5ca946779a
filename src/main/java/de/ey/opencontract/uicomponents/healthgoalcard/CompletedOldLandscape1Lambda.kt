/*
 * Holds a composable lambda that simply calls OCHealthGoalCardCompletedPreviewOld with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedOldLandscape1Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreviewOld() }
