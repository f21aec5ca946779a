/*
 * Shows one ChoiceChip fixed in the Enabled state, with a placeholder label and a no-op selection
 * handler.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chips.ChoiceChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun ChoiceChipEnabledLambda() {
    ChoiceChip(
        label = "Label",
        selected = OCChipStates.Enabled,
        onSelected = { },
    )
}
