/*
 * Composable wrapper that only emits PreviewChoiceChipSelected and takes no parameters.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable

@Composable
fun ChoiceChipSelectedPreview() {
    PreviewChoiceChipSelected()
}
