/*
 * Holds an internal composable lambda that only calls OCActiveTextInputExpandedPreview when
 * invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputActiveTextInputExpanded: @Composable () -> Unit = {
    OCActiveTextInputExpandedPreview()
}
