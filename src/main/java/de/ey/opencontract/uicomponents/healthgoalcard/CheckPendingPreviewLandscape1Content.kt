package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Calls checkPendingPreview(), not checkPendingPreviewOld() like the Old wrappers.
 */
internal val checkPendingPreviewLandscape1Content: @Composable () -> Unit = {
    checkPendingPreview()
}
