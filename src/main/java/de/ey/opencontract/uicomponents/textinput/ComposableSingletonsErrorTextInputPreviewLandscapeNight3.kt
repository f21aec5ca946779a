/*
 * Holds one composable lambda, created once, that renders OCErrorTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsErrorTextInputPreviewLandscapeNight3 {
    /**
     * Makes the lambda a plain static field with no getter.
     */
    @JvmField
    val errorPreviewLandscapeNight3: @Composable() () -> Unit = {
        OCErrorTextInputPreview()
    }
}
