/*
 * Keeps one composable lambda, built at object initialization, that renders
 * OCInActiveTextInputExpandedPreview.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal object ComposableSingletonsInActiveTextInputExpandedPreviewLandscape1 {
    /**
     * Exposes the lambda as a static field with no accessor.
     */
    @JvmField
    val inActiveExpandedPreviewLandscape1: @Composable() () -> Unit = {
        OCInActiveTextInputExpandedPreview()
    }
}
