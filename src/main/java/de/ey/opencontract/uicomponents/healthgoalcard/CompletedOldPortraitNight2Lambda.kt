/*
 * Holds a composable lambda calling OCHealthGoalCardCompletedPreviewOld, matching both other Old
 * landscape lambdas.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedOldPortraitNight2Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedPreviewOld() }
