/*
 * Stores a composable lambda whose only action is calling PreviewTextButtonActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ActiveLandscapeNight3Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonActive()
    }
}
