/*
 * Shows one FilterChip fixed in the Selected state, with a placeholder label and a no-op selection
 * handler.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chips.FilterChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun FilterChipSelectedLambda() {
    FilterChip(
        label = "Label",
        selected = OCChipStates.Selected,
        onSelected = { },
    )
}
