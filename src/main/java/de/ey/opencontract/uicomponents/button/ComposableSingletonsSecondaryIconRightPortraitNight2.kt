/*
 * Stores one reusable lambda instance that renders PreviewSecondaryIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSecondaryIconRightPortraitNight2 {
    /**
     * Static field access, so no getter call.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        PreviewSecondaryIconRight()
    }
}
