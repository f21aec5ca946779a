/*
 * Stores a composable lambda whose only action is calling PreviewTextButtonBothIconActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object BothIconActiveLandscapeNight3Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonBothIconActive()
    }
}
