/*
 * Stores a composable lambda that simply delegates to previewCustomButton when invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val customButtonLandscapeNight3Content: @Composable () -> Unit = {
    previewCustomButton()
}
