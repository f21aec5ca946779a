/*
 * Holds an internal composable lambda that only calls OCActiveTextInputMandatoryPreview when
 * invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputActiveTextInputMandatory: @Composable () -> Unit = {
    OCActiveTextInputMandatoryPreview()
}
