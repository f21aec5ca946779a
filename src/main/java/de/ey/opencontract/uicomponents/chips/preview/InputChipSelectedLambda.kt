/*
 * Shows one InputChip fixed in the Selected state, with a placeholder label and the account-circle
 * icon.
 */
package de.ey.opencontract.uicomponents.chips.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.chips.InputChip
import de.ey.opencontract.uicomponents.chips.OCChipStates

@Composable
fun InputChipSelectedLambda() {
    // Both onSelected and onClickCloseButton are empty, so selecting or closing this chip does
    // nothing.
    InputChip(
        label = "Label",
        selected = OCChipStates.Selected,
        iconRes = R.drawable.ic_baseline_account_circle_24px,
        onSelected = { },
        onClickCloseButton = { },
    )
}
