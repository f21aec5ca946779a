/*
 * Renders a themed info card slider from one preview data object, repeating the same card config
 * three times so the slider has several items.
 */
package de.ey.opencontract.uicomponents.infocardslider.preview

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.infocardslider.OCInfoCardSliderConfig
import de.ey.opencontract.uicomponents.infocardslider.OCInfoCardSliderView

@DevicePreviews
@Composable
@SuppressLint("CoroutineCreationDuringComposition")
fun InfoCardSliderSnapshot(
    @PreviewParameter(InfoCardSliderTestPreviewProvider::class)
    previewData: InfoCardSliderTestPreviewProvider.InfoCardSliderComponentData,
) {
    OCTheme {
        // Maps the data fields one to one into the slider's config.
        val ocInfoCardSliderConfig = OCInfoCardSliderConfig(
            title = previewData.title,
            description = previewData.description,
            caption = previewData.caption,
            buttonText = previewData.buttonText,
            cardBackgroundColor = previewData.cardBackgroundColor,
            leadIconPosition = previewData.leadIconPosition,
        )
        // The same config object appears three times, so all items look identical.
        OCInfoCardSliderView(
            listOf(
                ocInfoCardSliderConfig,
                ocInfoCardSliderConfig,
                ocInfoCardSliderConfig,
            ),
        )
    }
}
