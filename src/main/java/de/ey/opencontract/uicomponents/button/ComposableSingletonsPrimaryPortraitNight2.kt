/*
 * Stores one reusable lambda instance that renders PreviewPrimary.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPrimaryPortraitNight2 {
    /**
     * Static field access, so no getter call.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        PreviewPrimary()
    }
}
