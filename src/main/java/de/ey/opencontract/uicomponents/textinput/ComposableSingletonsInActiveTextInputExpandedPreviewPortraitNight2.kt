/*
 * Stores one composable lambda, created once with the object, that renders
 * OCInActiveTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputExpandedPreviewPortraitNight2 {
    /**
     * Exposes the lambda directly as a static field, with no getter.
     */
    @JvmField
    val inActiveExpandedPreviewPortraitNight2: @Composable() () -> Unit = {
        OCInActiveTextInputExpandedPreview()
    }
}
