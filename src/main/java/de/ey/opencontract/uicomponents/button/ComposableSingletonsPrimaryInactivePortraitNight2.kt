/*
 * Stores a single lambda instance that renders PreviewPrimaryInactive.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPrimaryInactivePortraitNight2 {
    /**
     * Static field access, so no getter call.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        PreviewPrimaryInactive()
    }
}
