/*
 * Stores a single reusable composable lambda in an object; invoking it inside a composition runs
 * previewDanger.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeeyopencontractuicomponentsbuttonDefaultGroupPreviewDangerportraitNight2Kt
{
    public val content: @Composable () -> Unit = @Composable {
        // Previews on button components
        previewDanger()
    }
}
