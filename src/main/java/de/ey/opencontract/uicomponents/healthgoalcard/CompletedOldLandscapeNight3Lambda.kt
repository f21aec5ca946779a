/*
 * Holds a composable lambda calling OCHealthGoalCardCompletedPreviewOld, the same target as
 * completedOldLandscape1Lambda.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedOldLandscapeNight3Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreviewOld() }
