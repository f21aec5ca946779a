/*
 * Exposes one composable lambda, created once at object initialization, whose only action is
 * calling previewInlineIconRight during composition.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewInlineIconRightlandscape1Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewInlineIconRight()
    }
}
