/*
 * Holds a shared composable lambda that delegates to previewInlineIconRight, so callers must
 * invoke it from a composable context.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconRightlandscapeNight3Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIconRight()
    }
}
