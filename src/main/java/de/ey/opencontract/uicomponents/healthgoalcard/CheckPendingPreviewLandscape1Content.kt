package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Calls OCHealthGoalCardCheckPendingPreview(), not OCHealthGoalCardCheckPendingPreviewOld() like the Old wrappers.
 */
internal val checkPendingPreviewLandscape1Content: @Composable () -> Unit = {
    OCHealthGoalCardCheckPendingPreview()
}
