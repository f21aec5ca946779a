package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * The "Active" previews pass an onClick, so the button is selectable and shows a ripple.
 */
@DevicePreviews
@Composable
fun PreviewRadioButtonActive() {
    ProvideOCTheme {
        OCRadioButton(
            selected = false,
            onClick = {},
        )
    }
}

@DevicePreviews
@Composable
fun PreviewRadioButtonActiveSelected() {
    ProvideOCTheme {
        OCRadioButton(
            selected = true,
            onClick = {},
        )
    }
}

/**
 * In these previews "InActive" means onClick is null. enabled stays true, so the colors match the
 * active previews.
 */
@DevicePreviews
@Composable
fun PreviewRadioButtonInActive() {
    ProvideOCTheme {
        OCRadioButton(
            selected = false,
            onClick = null,
        )
    }
}

@DevicePreviews
@Composable
fun PreviewRadioButtonInActiveSelected() {
    ProvideOCTheme {
        OCRadioButton(
            selected = true,
            onClick = null,
        )
    }
}
