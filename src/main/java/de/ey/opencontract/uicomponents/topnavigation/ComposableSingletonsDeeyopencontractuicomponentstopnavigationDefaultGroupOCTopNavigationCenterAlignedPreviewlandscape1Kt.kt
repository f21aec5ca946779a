package de.ey.opencontract.uicomponents.topnavigation

import androidx.compose.runtime.Composable

// Preview content for the landscape configuration.
val centerAlignedPreviewLandscape: @Composable () -> Unit = {
    OCTopNavigationCenterAlignedPreview()
}
