/*
 * Supplies sample data for info card slider previews: the sequence yields exactly one
 * InfoCardSliderComponentData, which both Showkase lists and the @PreviewParameter on
 * InfoCardSliderSnapshot iterate.
 */
package de.ey.opencontract.uicomponents.infocardslider.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.OCInfoCardBackgroundColor
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition

class InfoCardSliderTestPreviewProvider :
    PreviewParameterProvider<InfoCardSliderTestPreviewProvider.InfoCardSliderComponentData> {

    /**
     * The sequence block runs again on each iteration of values, producing a fresh object with an
     * empty button label, a video call icon and the blue background.
     */
    override val values: Sequence<InfoCardSliderComponentData> = sequence {
        yield(
            InfoCardSliderComponentData(
                buttonText = ButtonConfig(
                    iconResID = R.drawable.ic_call_video,
                    text = "",
                ),
                cardBackgroundColor = CardInfoCardBackgroundBlue,
                largeIconComposable = { },
            ),
        )
    }

    /**
     * Title, description, caption and icon position have defaults; the button, background colour
     * and large icon lambda must be passed.
     */
    data class InfoCardSliderComponentData(
        val title: String = "Videosprechstunde",
        val description: String = "Description1",
        val caption: String = "Dein Termin heute um \n 13:00 Uhr ",
        val buttonText: ButtonConfig,
        val cardBackgroundColor: OCInfoCardBackgroundColor,
        val leadIconPosition: OCInfoCardImagePosition = OCInfoCardImagePosition.CenterVertical,
        val largeIconComposable: () -> Unit,
    )
}
