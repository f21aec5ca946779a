/*
 * Stores a single composable lambda that renders OCErrorTextInputPreview when invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsErrorTextInputPreviewPortraitNight2 {
    /**
     * Exposes the lambda as a static field rather than a getter.
     */
    @JvmField
    val errorPreviewPortraitNight2: @Composable() () -> Unit = {
        OCErrorTextInputPreview()
    }
}
