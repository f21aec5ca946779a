package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the error toast preview with the button in the next line (portrait, night).
val toastWithIconAndOneButtonInNextLineErrorPortraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineError()
}
