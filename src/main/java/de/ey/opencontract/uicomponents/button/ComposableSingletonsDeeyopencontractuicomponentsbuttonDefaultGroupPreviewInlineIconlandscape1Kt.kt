/*
 * Provides one stored composable lambda that calls previewInlineIcon; the object creates it once
 * and reuses it.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconlandscape1Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIcon()
    }
}
