/*
 * Keeps one composable lambda, built once when the object initializes, that calls previewDanger
 * when composed.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerlandscapeNight3Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewDanger()
    }
}
