package de.ey.opencontract.uicomponents.spinner

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.ProvideOCTheme
import de.ey.opencontract.core.DevicePreviews

/**
 * Each preview uses the constructor without a tint, so the spinner shows the theme fallback color.
 * The wrapper supplies the theme that OCTheme.typo reads.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewSmall() {
    ProvideOCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Small,
                textStyle = OCTheme.typo.bodyText,
            ),
        )
    }
}

@DevicePreviews
@Composable
fun OCSpinnerPreviewMedium() {
    ProvideOCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Medium,
                textStyle = OCTheme.typo.bodyText,
            ),
        )
    }
}

@DevicePreviews
@Composable
fun OCSpinnerPreviewLarge() {
    ProvideOCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = Large,
                textStyle = OCTheme.typo.bodyText,
            ),
        )
    }
}

/**
 * Only this preview shows the fixed 44 dp size instead of a theme dimension.
 */
@DevicePreviews
@Composable
fun OCSpinnerPreviewExtraLarge() {
    ProvideOCTheme {
        OCSpinner(
            loadingStatusText = "Loading",
            spinnerStyle = OCSpinnerStyle(
                spinnerType = ExtraLarge,
                textStyle = OCTheme.typo.bodyText,
            ),
        )
    }
}
