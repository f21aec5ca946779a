package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * OCTheme wraps each preview so the card takes the same theme values as in the app.
 */
@DevicePreviews
@Composable
fun previewBlue() {
    OCTheme {
        blueCardLambda()
    }
}

@DevicePreviews
@Composable
fun previewGreen() {
    OCTheme {
        greenCardLambda()
    }
}

@DevicePreviews
@Composable
fun previewSand() {
    OCTheme {
        sandCardLambda()
    }
}
