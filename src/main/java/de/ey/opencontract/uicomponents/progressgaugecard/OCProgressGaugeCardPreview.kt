/*
 * Renders OCProgressGaugeCard for Compose tooling once for each entry supplied by
 * OCProgressGaugeCardPreviewProvider, under the DevicePreviews annotation. Each entry is split
 * into the card state and an OCProgressGaugeCardData built from its texts and progress counts. The
 * card is centered in a full-size Box with horizontal padding.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews

@DevicePreviews
@Composable
fun PreviewOCProgressGaugeCard(@PreviewParameter(OCProgressGaugeCardPreviewProvider::class) previewData: OCProgressGaugeCardPreviewProvider.OCProgressGaugeCardPreviewData) {
    // The Box padding reads OCTheme.dimens, so it stays inside OCTheme.
    OCTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = OCTheme.dimens.horizontalPadding),
            contentAlignment = Alignment.Center,
        ) {
            // Arguments are positional, so the data fields must follow the OCProgressGaugeCardData
            // constructor order: title, challenge info, gauge label, current progress, then total
            // progress.
            OCProgressGaugeCard(
                Modifier,
                previewData.cardState,
                OCProgressGaugeCardData(
                    previewData.cardTitleText,
                    previewData.nextChallengeInfo,
                    previewData.gaugeLabelText,
                    previewData.currentProgress,
                    previewData.totalProgress,
                ),
            )
        }
    }
}
