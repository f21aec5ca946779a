/*
 * Compose previews that render OCCheckBox inside OCTheme so its theme colors and dimensions
 * resolve. They cover unselected Active, Error and Inactive, plus selected Active and Inactive.
 */
package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme

@Preview
@Composable
fun PreviewCheckBoxDeSelectedActive() {
    OCTheme {
        // The no-op onCheckedChange keeps the callback non-null, but because isSelected is fixed,
        // taps never change the drawn state.
        OCCheckBox(
            state = Active,
            isSelected = false,
            onCheckedChange = {},
        )
    }
}

@Preview
@Composable
fun PreviewCheckBoxDeSelectedError() {
    OCTheme {
        OCCheckBox(
            state = Error,
            isSelected = false,
            onCheckedChange = {},
        )
    }
}

@Preview
@Composable
fun PreviewCheckBoxDeSelectedInActive() {
    OCTheme {
        OCCheckBox(
            state = Inactive,
            isSelected = false,
            onCheckedChange = {},
        )
    }
}

@Preview
@Composable
fun PreviewCheckBoxSelectedActive() {
    OCTheme {
        OCCheckBox(
            state = Active,
            isSelected = true,
            onCheckedChange = {},
        )
    }
}

/**
 * With Inactive, the selected fill uses the inactive border color, unlike the Active selected
 * fill.
 */
@Preview
@Composable
fun PreviewCheckBoxSelectedInActive() {
    OCTheme {
        OCCheckBox(
            state = Inactive,
            isSelected = true,
            onCheckedChange = {},
        )
    }
}
