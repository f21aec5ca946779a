package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the centered-button success toast preview (landscape, night).
val toastWithIconAndCenterButtonSuccessLandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconAndCenterButtonSuccess()
}
