/*
 * Holds a composable lambda that delegates entirely to previewPrimaryIconLeft.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

val primaryIconLeftLandscapeNightPreview: @Composable () -> Unit = @Composable {
    previewPrimaryIconLeft()
}
