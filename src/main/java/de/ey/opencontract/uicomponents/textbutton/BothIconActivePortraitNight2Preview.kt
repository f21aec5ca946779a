/*
 * Keeps PreviewTextButtonBothIconActive behind a composable lambda value, passing it no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object BothIconActivePortraitNight2Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonBothIconActive()
    }
}
