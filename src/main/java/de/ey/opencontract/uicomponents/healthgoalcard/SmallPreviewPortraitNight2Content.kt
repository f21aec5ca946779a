package de.ey.opencontract.uicomponents.healthgoalcard

import androidx.compose.runtime.Composable

/**
 * Same body as smallPreviewLandscapeNight3Content; both follow completedSmallPreview() changes.
 */
val smallPreviewPortraitNight2Content: @Composable () -> Unit = {
    completedSmallPreview()
}
