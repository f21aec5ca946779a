package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

// Preview content for the landscape night configuration.
val centerAlignedGreenPreviewLandscapeNight: @Composable () -> Unit = {
    OCTopNavigationCenterAlignedGreenPreview()
}
