/*
 * Stores one composable lambda that renders OCInActiveTextInputPopulatedExpandedPreview, and every
 * read returns that same instance.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputPopulatedExpandedPreviewPortraitNight2 {
    /**
     * Makes the lambda readable directly as a static field.
     */
    @JvmField
    val inActivePopulatedExpandedPreviewPortraitNight2: @Composable() () -> Unit = {
        OCInActiveTextInputPopulatedExpandedPreview()
    }
}
