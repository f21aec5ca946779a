/*
 * Holds an internal composable lambda that only calls OCInActiveTextInputPreview, like the
 * landscape one.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val defaultGroupOCInActiveTextInputPreviewPortraitNight2: @Composable () -> Unit = {
    OCInActiveTextInputPreview()
}
