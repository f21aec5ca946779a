/*
 * Holds a composable lambda that delegates entirely to previewDangerIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val dangerIconRightLandscape1Content: @Composable () -> Unit = {
    previewDangerIconRight()
}
