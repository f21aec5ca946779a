/*
 * Holds a no-argument composable lambda that renders OCHealthGoalCardCheckPendingPreviewOld() and
 * nothing else.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

internal val checkPendingPreviewOldLandscapeNight3Content: @Composable () -> Unit = {
    OCHealthGoalCardCheckPendingPreviewOld()
}
