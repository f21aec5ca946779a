/*
 * Holds a composable lambda that only invokes previewOCToastWithIconAndCenterButtonDefault,
 * passing no arguments.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

val ToastDefaultToastWithIconAndCenterButton: @Composable () -> Unit = {
    previewOCToastWithIconAndCenterButtonDefault()
}
