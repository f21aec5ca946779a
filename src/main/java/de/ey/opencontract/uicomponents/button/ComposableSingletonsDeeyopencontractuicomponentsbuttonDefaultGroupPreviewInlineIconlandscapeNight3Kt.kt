/*
 * Holds a reusable composable lambda whose body only calls previewInlineIcon, so it must run
 * within a composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconlandscapeNight3Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIcon()
    }
}
