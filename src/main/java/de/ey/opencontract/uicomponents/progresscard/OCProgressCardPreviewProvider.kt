/*
 * Supplies two sample data sets for the progress card preview, one with short texts and one with
 * very long title and label texts. Both are at one-quarter progress, so the previews differ only
 * in text length.
 */
package de.ey.opencontract.uicomponents.progresscard

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCProgressCardPreviewProvider : PreviewParameterProvider<OCProgressCardPreviewProvider.ProgressCardData> {

    /**
     * The sequence yields lazily and in order, so preview tooling gets the short case first and
     * the long-text case second.
     */
    override val values: Sequence<ProgressCardData> = sequence {
        yield(
            ProgressCardData(
                title = "Short title",
                currentProgressValue = 25f,
                totalProgressValue = 100f,
                currentValueText = "Current value",
                maximumValueText = "of Maximum"
            )
        )
        yield(
            ProgressCardData(
                title = "Looooooooonnnnnnnnnnnnnnnnnnnnngggggggggggggggggg longggggggggggggggg title",
                currentProgressValue = 1500f,
                totalProgressValue = 6000f,
                currentValueText = "Current value longggggggggggggggggggggggggggggg text",
                maximumValueText = "of Maximum longggggggggggggggggggggg text"
            )
        )
    }

    /**
     * Holds the raw current and total numbers rather than a fraction, so the preview does the
     * division itself.
     */
    data class ProgressCardData(
        val title: String,
        val currentProgressValue: Float,
        val totalProgressValue: Float,
        val currentValueText: String,
        val maximumValueText: String
    )
}
