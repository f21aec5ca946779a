/*
 * Shows one ActionChip fixed in the Disabled state, with a placeholder label and the
 * account-circle icon.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.chips.ActionChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun ActionChipDisabledLambda() {
    // Passes an empty onSelected, so selecting this chip triggers no action.
    ActionChip(
        label = "Label",
        iconRes = R.drawable.ic_baseline_account_circle_24px,
        selected = OCChipStates.Disabled,
        onSelected = { },
    )
}
