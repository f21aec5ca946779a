/*
 * Keeps PreviewTextButtonActive behind a composable lambda value, passing it no arguments.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ActivePortraitNight2Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonActive()
    }
}
