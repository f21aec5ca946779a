/*
 * Holds an internal composable lambda that only calls OCInActiveTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val defaultGroupOCInActiveTextInputPreviewLandscapeNight3: @Composable () -> Unit = {
    OCInActiveTextInputPreview()
}
