package de.ey.opencontract.uicomponents.illustrationcard

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * ProvideOCTheme wraps each preview so the card takes the same theme values as in the app.
 */
@DevicePreviews
@Composable
fun previewBlue() {
    ProvideOCTheme {
        blueCardLambda()
    }
}

@DevicePreviews
@Composable
fun previewGreen() {
    ProvideOCTheme {
        greenCardLambda()
    }
}

@DevicePreviews
@Composable
fun previewSand() {
    ProvideOCTheme {
        sandCardLambda()
    }
}
