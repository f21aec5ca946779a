/*
 * Holds a composable lambda that simply calls OCHealthGoalCardCompletedSmallPreview with no
 * arguments.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedSmallLandscape1Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedSmallPreview() }
