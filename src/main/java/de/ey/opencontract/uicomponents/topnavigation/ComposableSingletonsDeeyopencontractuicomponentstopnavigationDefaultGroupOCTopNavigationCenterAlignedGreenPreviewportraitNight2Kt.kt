package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

// Preview content for the portrait night configuration.
val centerAlignedGreenPreviewPortraitNight: @Composable () -> Unit = {
    OCTopNavigationCenterAlignedGreenPreview()
}
