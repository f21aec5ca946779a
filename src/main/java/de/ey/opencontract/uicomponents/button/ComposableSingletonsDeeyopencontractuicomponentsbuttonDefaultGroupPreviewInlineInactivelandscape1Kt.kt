/*
 * Holds a single composable lambda, built once with the object, that calls previewInlineInactive
 * when invoked in composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineInactivelandscape1Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineInactive()
    }
}
