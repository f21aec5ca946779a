package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Takes no parameters, so all displayed data comes from checkPendingPreviewOld().
 */
internal val checkPendingPreviewOldLandscape1Content: @Composable () -> Unit = {
    checkPendingPreviewOld()
}
