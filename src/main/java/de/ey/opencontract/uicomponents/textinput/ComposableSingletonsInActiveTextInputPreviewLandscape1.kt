/*
 * Keeps one composable lambda, created once with the object, that renders
 * OCInActiveTextInputPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputPreviewLandscape1 {
    /**
     * Exposes the lambda as a plain static field.
     */
    @JvmField
    val `inActivePreviewLandscape1`: @Composable() () -> Unit = {
        OCInActiveTextInputPreview()
    }
}
