/*
 * Renders one spinner for each value from SpinnerTestPreviewProvider, centered in a full-size box
 * inside OCTheme. Size, tint color and loading text come straight from the preview data. Only the
 * text style is built here.
 */
package de.ey.opencontract.uicomponents.spinner.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

@DevicePreviews
@Composable
fun SpinnerPreview(
    @PreviewParameter(SpinnerTestPreviewProvider::class)
    previewData: SpinnerTestPreviewProvider.SpinnerData,
) {
    // OCTheme wraps the content so that OCTheme.typography and LocalDimensions.current are read
    // inside the theme's composition.
    OCTheme {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The text style starts from the theme's spinnerText with only its letter spacing
            // replaced. An Unspecified tint or null text from the data defaults reaches OCSpinner
            // unchanged.
            OCSpinner(
                spinnerStyle =
                    OCSpinnerStyle(
                        spinnerStyle = previewData.size,
                        spinnerTintColor = previewData.spinnerTintColor,
                        textStyle =
                            OCTheme.typography.spinnerText.copy(
                                letterSpacing = LocalDimensions.current.spinnerLetterSpacing,
                            ),
                    ),
                loadingStatusText = previewData.loadingText,
            )
        }
    }
}
