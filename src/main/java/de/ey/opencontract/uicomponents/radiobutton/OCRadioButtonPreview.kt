/*
 * Shows four device previews that combine selected or unselected with a present or null `onClick`.
 * Each is wrapped in OCTheme so that the button's theme colors and dimensions resolve.
 */
package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewRadioButtonActive() {
    OCTheme {
        OCRadioButton(
            selected = false,
            onClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun PreviewRadioButtonActiveSelected() {
    OCTheme {
        OCRadioButton(
            selected = true,
            onClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun PreviewRadioButtonInActive() {
    // `enabled` keeps its default of true, so the "InActive" previews still use active colors and
    // only lose click handling.
    OCTheme {
        OCRadioButton(
            selected = false,
            onClick = null,
        )
    }
}

@DevicePreviews
@Composable
fun PreviewRadioButtonInActiveSelected() {
    OCTheme {
        OCRadioButton(
            selected = true,
            onClick = null,
        )
    }
}
