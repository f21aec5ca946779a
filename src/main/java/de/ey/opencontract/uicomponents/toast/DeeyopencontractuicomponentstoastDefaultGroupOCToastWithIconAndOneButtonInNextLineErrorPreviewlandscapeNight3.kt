package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the error toast preview with the button in the next line (landscape, night).
val toastWithIconAndOneButtonInNextLineErrorLandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineError()
}
