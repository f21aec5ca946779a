/*
 * Shows OCPill once for each of seven pill colors. Each composable is a separate device preview
 * that wraps the pill in OCTheme, so every color is seen with the same component and theme. Most
 * previews use the short title "OK"; the red variants use a longer title, which shows the pill
 * holding more text.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun OCPillPreviewGreen() {
    OCTheme {
        OCPill(
            title = "OK",
            color = Green,
        )
    }
}


@DevicePreviews
@Composable
fun OCPillPreviewLightGreen() {
    OCTheme {
        OCPill(
            title = "OK",
            color = LightGreen,
        )
    }
}

@DevicePreviews
@Composable
fun OCPillPreviewDeepGreen() {
    OCTheme {
        OCPill(
            title = "OK",
            color = DeepGreen,
        )
    }
}

@DevicePreviews
@Composable
fun OCPillPreviewGrey() {
    OCTheme {
        OCPill(
            title = "OK",
            color = Grey,
        )
    }
}

@DevicePreviews
@Composable
fun OCPillPreviewBlue() {
    OCTheme {
        OCPill(
            title = "Reader",
            color = Blue,
        )
    }
}

@DevicePreviews
@Composable
fun OCPillPreviewRed() {
    // The two red previews share the same longer title, so only the color differs between them.
    OCTheme {
        OCPill(
            title = "Something wrong",
            color = Red,
        )
    }
}

@DevicePreviews
@Composable
fun OCPillPreviewLightRed() {
    OCTheme {
        OCPill(
            title = "Something wrong",
            color = LightRed,
        )
    }
}
