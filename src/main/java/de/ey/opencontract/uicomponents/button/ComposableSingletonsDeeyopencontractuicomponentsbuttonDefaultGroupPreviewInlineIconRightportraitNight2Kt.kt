/*
 * Keeps a single composable lambda instance in this object, and composing it simply runs
 * previewInlineIconRight.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconRightportraitNight2Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIconRight()
    }
}
