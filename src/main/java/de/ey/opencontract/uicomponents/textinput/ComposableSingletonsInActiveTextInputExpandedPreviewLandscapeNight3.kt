/*
 * Holds a single composable lambda that renders OCInActiveTextInputExpandedPreview each time it is
 * invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputExpandedPreviewLandscapeNight3 {
    /**
     * Makes the lambda readable as a plain static field.
     */
    @JvmField
    val inActiveExpandedPreviewLandscapeNight3: @Composable() () -> Unit = {
        OCInActiveTextInputExpandedPreview()
    }
}
