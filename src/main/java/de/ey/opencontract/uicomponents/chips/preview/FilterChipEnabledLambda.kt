/*
 * Shows one FilterChip fixed in the Enabled state, with a placeholder label and a no-op selection
 * handler.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chips.FilterChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun FilterChipEnabledLambda() {
    FilterChip(
        label = "Label",
        selected = OCChipStates.Enabled,
        onSelected = { },
    )
}
