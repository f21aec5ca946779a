/*
 * Shows one FilterChip fixed in the Disabled state, with a placeholder label and a no-op selection
 * handler.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chips.FilterChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun FilterChipDisabledLambda() {
    FilterChip(
        label = "Label",
        selected = OCChipStates.Disabled,
        onSelected = { },
    )
}
