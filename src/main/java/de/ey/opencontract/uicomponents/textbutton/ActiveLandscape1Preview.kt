/*
 * Holds a composable lambda that, when invoked, simply calls PreviewTextButtonActive.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ActiveLandscape1Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonActive()
    }
}
