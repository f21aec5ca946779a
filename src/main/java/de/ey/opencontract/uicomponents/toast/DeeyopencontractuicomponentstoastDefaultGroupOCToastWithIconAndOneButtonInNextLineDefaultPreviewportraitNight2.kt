package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the default toast preview with the button in the next line (portrait, night).
val toastWithIconAndOneButtonInNextLineDefaultPortraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineDefault()
}
