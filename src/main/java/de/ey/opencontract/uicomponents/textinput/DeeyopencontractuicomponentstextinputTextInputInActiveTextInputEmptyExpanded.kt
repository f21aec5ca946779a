/*
 * Holds an internal composable lambda that only calls OCInActiveTextInputExpandedPreview when
 * invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputInActiveTextInputEmptyExpanded: @Composable () -> Unit = {
    OCInActiveTextInputExpandedPreview()
}
