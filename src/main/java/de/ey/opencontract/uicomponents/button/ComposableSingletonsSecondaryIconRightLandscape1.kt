/*
 * Holds one shared composable lambda that renders PreviewSecondaryIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSecondaryIconRightLandscape1 {
    /**
     * Exposed as a static field, without a getter.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        PreviewSecondaryIconRight()
    }
}
