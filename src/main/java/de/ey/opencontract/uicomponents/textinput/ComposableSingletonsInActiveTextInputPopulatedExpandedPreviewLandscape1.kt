/*
 * Keeps one composable lambda that renders OCInActiveTextInputPopulatedExpandedPreview, so every
 * read shares that instance.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputPopulatedExpandedPreviewLandscape1 {
    /**
     * Makes the lambda a plain static field with no getter.
     */
    @JvmField
    val inActivePopulatedExpandedPreviewLandscape1: @Composable() () -> Unit = {
        OCInActiveTextInputPopulatedExpandedPreview()
    }
}
