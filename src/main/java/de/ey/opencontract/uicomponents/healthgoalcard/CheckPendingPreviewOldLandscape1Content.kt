package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Takes no parameters, so all displayed data comes from OCHealthGoalCardCheckPendingPreviewOld().
 */
internal val checkPendingPreviewOldLandscape1Content: @Composable () -> Unit = {
    OCHealthGoalCardCheckPendingPreviewOld()
}
