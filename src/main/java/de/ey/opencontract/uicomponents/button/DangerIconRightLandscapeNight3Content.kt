/*
 * Stores a composable lambda which only invokes previewDangerIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val dangerIconRightLandscapeNight3Content: @Composable () -> Unit = {
    previewDangerIconRight()
}
