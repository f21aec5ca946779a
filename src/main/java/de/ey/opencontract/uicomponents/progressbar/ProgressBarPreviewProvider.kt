/*
 * Supplies sample current/total progress pairs to the parameterized preview, one preview per
 * yielded value.
 */
package de.ey.opencontract.uicomponents.progressbar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class ProgressBarPreviewProvider : PreviewParameterProvider<ProgressBarPreviewProvider.ProgressBarData> {

    data class ProgressBarData(
        val currentProgress: Float,
        val totalProgress: Float
    )

    /**
     * Two samples: 2 of 5 and 5 of 25.
     */
    override val values: Sequence<ProgressBarData> = sequence {
        yield(ProgressBarData(2f, 5f))
        yield(ProgressBarData(5f, 25f))
    }
}
