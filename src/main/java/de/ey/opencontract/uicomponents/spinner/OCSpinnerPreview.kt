/*
 * Renders the spinner once for each of the four size types, from Small to ExtraLarge, each with
 * the same "Loading" text and body text style, so the sizes can be compared side by side in device
 * previews.
 */
package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Each preview uses the constructor without a tint, so the spinner shows the theme fallback color.
 * The wrapper supplies the theme that OCTheme.typography reads.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewSmall() {
    OCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Small,
                textStyle = OCTheme.typography.bodyText,
            ),
        )
    }
}

/**
 * Same setup as the small preview; only the size type differs, giving the theme's medium dimension
 * on both sides.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewMedium() {
    OCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Medium,
                textStyle = OCTheme.typography.bodyText,
            ),
        )
    }
}

/**
 * Large maps to the theme's large dimension for both width and height.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewLarge() {
    OCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Large,
                textStyle = OCTheme.typography.bodyText,
            ),
        )
    }
}

/**
 * ExtraLarge is the one case sized by the fixed 44 dp constant in OCSpinner rather than by a theme
 * dimension.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewExtraLarge() {
    OCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = ExtraLarge,
                textStyle = OCTheme.typography.bodyText,
            ),
        )
    }
}
