/*
 * Holds a composable lambda that only calls PreviewTextButtonActive, passing nothing.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.runtime.Composable

internal val labelOnlyActivePreview: @Composable () -> Unit = {
    PreviewTextButtonActive()
}
