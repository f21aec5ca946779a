/*
 * Renders the progress card inside the app theme once for each data set from
 * OCProgressCardPreviewProvider. The card is centred in a full-size box, gets its progress
 * fraction from the data's current and total values, and is animated over 1000.
 */
package de.ey.opencontract.uicomponents.progresscard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.progresscard.OCProgressCardPreviewProvider.ProgressCardData

@DevicePreviews
@Composable
fun PreviewOCProgressCard(
    @PreviewParameter(OCProgressCardPreviewProvider::class)
    previewData: ProgressCardData
) {
    OCTheme {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Both sample entries give 0.25 here (25/100 and 1500/6000). A total of zero would
            // make the Float division non-finite.
            OCProgressCard(
                Modifier,
                progress = previewData.currentProgressValue / previewData.totalProgressValue,
                title = previewData.title,
                currentValueText = previewData.currentValueText,
                maximumValueText = previewData.maximumValueText,
                animated = true,
                duration = 1000,
            )
        }
    }
}
