/*
 * Holds a composable lambda that, when invoked, simply calls PreviewTextButtonBothIconActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object BothIconActiveLandscape1Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonBothIconActive()
    }
}
