/*
 * Holds an internal composable lambda that only calls OCErrorTextInputPreview when invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputErrorTextInput: @Composable () -> Unit = {
    OCErrorTextInputPreview()
}
