package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Delegates unchanged to OCHealthGoalCardCheckPendingPreviewOld(); portrait and night settings are not set here.
 */
internal val checkPendingPreviewOldPortraitNight2Content: @Composable () -> Unit = {
    OCHealthGoalCardCheckPendingPreviewOld()
}
