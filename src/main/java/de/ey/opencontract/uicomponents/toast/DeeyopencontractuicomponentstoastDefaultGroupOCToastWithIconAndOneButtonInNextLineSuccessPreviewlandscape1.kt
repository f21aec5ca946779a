package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the success toast preview with the button in the next line (landscape).
val toastWithIconAndOneButtonInNextLineSuccessLandscape1: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineSuccess()
}
