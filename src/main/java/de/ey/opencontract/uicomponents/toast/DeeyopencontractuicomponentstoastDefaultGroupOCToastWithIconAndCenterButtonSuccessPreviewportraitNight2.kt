package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

// Content of the centered-button success toast preview (portrait, night).
val toastWithIconAndCenterButtonSuccessPortraitNight2: @Composable () -> Unit = {
    previewOCToastWithIconAndCenterButtonSuccess()
}
