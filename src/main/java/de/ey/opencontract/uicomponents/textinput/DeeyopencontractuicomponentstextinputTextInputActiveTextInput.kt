/*
 * Holds an internal composable lambda that only calls OCActiveTextInputPreview when invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputActiveTextInput: @Composable () -> Unit = {
    OCActiveTextInputPreview()
}
