/*
 * Holds an internal composable lambda that only calls OCErrorTextInputExpandedPreview when
 * invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputErrorTextInputExpanded: @Composable () -> Unit = {
    OCErrorTextInputExpandedPreview()
}
