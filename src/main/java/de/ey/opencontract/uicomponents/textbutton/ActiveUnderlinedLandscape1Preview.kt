/*
 * Holds a composable lambda that, when invoked, simply calls PreviewTextButtonActiveUnderlined.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal object ActiveUnderlinedLandscape1Preview {
    internal val previewLambda: @Composable () -> Unit = {
        PreviewTextButtonActiveUnderlined()
    }
}
