/*
 * Shows a device preview of the info card slider inside the OC theme. The slider gets four
 * references to one configured card, so every page looks the same.
 */
package de.ey.opencontract.uicomponents.infocardslider

import androidx.compose.runtime.Composable
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.core.DevicePreviews
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition

@DevicePreviews
@Composable
fun PreviewInfoCardSlider() {
    // The card has a blue background and a vertically centred lead icon. Its large-icon slot is a
    // composable that draws nothing. The "\n" in the caption splits the appointment time onto a
    // second line.
    val cardConfig = OCInfoCardSliderConfig(
        title = "Videosprechstunde",
        description = "Description1",
        caption = "Dein Termin heute um \n 13:00 Uhr ",
        buttonText = ButtonConfig(text = "", iconResID = R.drawable.ic_arrow_forward_24),
        cardBackgroundColor = CardInfoCardBackgroundBlue,
        leadIconPosition = OCInfoCardImagePosition.CenterVertical,
        largeIconComposable = {
        },
    )
    // the same card is shown on every page
    val itemsList = arrayListOf(
        cardConfig,
        cardConfig,
        cardConfig,
        cardConfig
    )
    // Wrapped in OCTheme so the slider draws with the OC theme.
    OCTheme {
        // The slider is generic. Every item here is an OCInfoCardSliderConfig, so the slider's
        // type check takes the card-drawing branch on all four pages.
        OCInfoCardSliderView(
            itemsList = itemsList
        )
    }
}
