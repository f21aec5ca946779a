/*
 * Stores a composable lambda whose only action is calling PreviewTextButtonActiveUnderlined.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ActiveUnderlinedLandscapeNight3Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonActiveUnderlined()
    }
}
