/*
 * Holds an internal composable lambda that only calls OCInActiveTextInputPopulatedExpandedPreview
 * when invoked.
 */
package de.ey.opencontract.uicomponents.textinput

import androidx.compose.runtime.Composable

internal val textInputInActiveTextInputPopulatedExpanded: @Composable () -> Unit = {
    OCInActiveTextInputPopulatedExpandedPreview()
}
