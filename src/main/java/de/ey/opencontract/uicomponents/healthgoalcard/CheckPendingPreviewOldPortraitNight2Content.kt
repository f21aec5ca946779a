package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Delegates unchanged to checkPendingPreviewOld(); portrait and night settings are not set here.
 */
internal val checkPendingPreviewOldPortraitNight2Content: @Composable () -> Unit = {
    checkPendingPreviewOld()
}
