/*
 * Keeps a composable lambda that just runs previewDangerIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val dangerIconRightPortraitNight2Content: @Composable () -> Unit = {
    previewDangerIconRight()
}
