package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the default toast preview with the button in the next line (landscape, night).
val toastWithIconAndOneButtonInNextLineDefaultLandscapeNight3: @Composable () -> Unit = {
    previewOCToastWithIconAndOneButtonInNextLineDefault()
}
