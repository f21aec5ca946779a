/*
 * Holds one reusable composable lambda that calls PreviewPrimaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPrimaryInactiveLandscapeNight3 {
    /**
     * Java callers read this static field directly.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        PreviewPrimaryInactive()
    }
}
