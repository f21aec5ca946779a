/*
 * Holds a composable lambda calling OCHealthGoalCardCompletedSmallPreview, the same target as
 * completedSmallLandscape1Lambda.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

val completedSmallLandscapeNight3Lambda: @Composable () -> Unit = @Composable { OCHealthGoalCardCompletedSmallPreview() }
