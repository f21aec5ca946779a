/*
 * Keeps a composable lambda that just runs previewCustomButton whenever invoked.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val customButtonPortraitNight2Content: @Composable () -> Unit = {
    previewCustomButton()
}
