/*
 * Holds an internal composable lambda that only calls OCInActiveTextInputPreview when invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputInActiveTextInputEmpty: @Composable () -> Unit = {
    OCInActiveTextInputPreview()
}
