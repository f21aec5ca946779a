/*
 * Holds a single composable lambda, built once with the object, that renders
 * OCInActiveTextInputPopulatedExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputPopulatedExpandedPreviewLandscapeNight3 {
    /**
     * Exposes the lambda as a static field rather than an accessor.
     */
    @JvmField
    val inActivePopulatedExpandedPreviewLandscapeNight3: @Composable() () -> Unit = {
        OCInActiveTextInputPopulatedExpandedPreview()
    }
}
