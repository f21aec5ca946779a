/*
 * Stores one composable lambda, initialized with the object, that calls previewInlineIcon each
 * time it is composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconportraitNight2Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIcon()
    }
}
