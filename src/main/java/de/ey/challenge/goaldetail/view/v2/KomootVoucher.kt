/*
 * Shows the Komoot voucher info box as a sand-coloured information card whose layout, button and
 * clickability follow the voucher's status. The title, description, icon URL and button text all
 * come from komootVoucher.voucherInfoBox in the passed GoalDetailUIState. A click sends
 * IsRedeemableKomootVoucher with the current status to onUiEvent, so the receiver decides what
 * redeeming means.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.challenge.data.mapper.KomootVoucherStatus
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView

/**
 * A function that displays a card for Komoot Voucher.
 *
 * @param goalDetailUIState The GoalDetailUIState object containing Komoot Voucher data to be displayed.
 * @param onUiEvent A function to handle UI events.
 */
@Composable
fun KomootVoucherCard(
    goalDetailUIState: GoalDetailUIState,
    onUiEvent: (GoalDetailUiEvent) -> Unit,
) {
    val komootVoucher = goalDetailUIState.komootVoucher
    val infoBoxTitle = komootVoucher.voucherInfoBox.voucherInfoBoxTitle
    val infoBoxDescription = komootVoucher.voucherInfoBox.voucherInfoBoxDescription
    // A large icon is centred vertically beside the text; otherwise the image sits at the top of
    // the card.
    val position =
        if (komootVoucher.shouldShowLargeIcon) {
            OCInfoCardImagePosition.CenterVertical
        } else {
            OCInfoCardImagePosition.Top
        }

    OCInformationCardView(
        modifier = Modifier.testTag("KomootRedeemVoucherInfoCard"),
        title = infoBoxTitle,
        description = infoBoxDescription,
        backgroundColor = CardInfoCardBackgroundSand,
        buttonConfig =
            if (komootVoucher.voucherStatus != KomootVoucherStatus.ACTIVE) {
                // The button appears for every status except ACTIVE. So a PENDING voucher shows
                // the button while the card's clickable flag is false.
                ButtonConfig(text = komootVoucher.voucherInfoBox.voucherInfoBoxButtonTitle)
            } else {
                null
            },
        image = {
            if (komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl.isNotBlank()) {
                // The image slot is always supplied, but it draws nothing when the icon URL is
                // blank. The memory cache key is built from the URL, passed as both id and title,
                // so the same URL maps to the same cached entry across recompositions.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl)
                        .placeholderMemoryCacheKey(CacheImage.toString())
                        .memoryCacheKey(
                            CacheImage.buildKey(
                                id = komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl,
                                title = komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl,
                            ),
                        )
                        .build(),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "KomootRedeemVoucherInfoCardIconImageLarge",
                    contentScale = ContentScale.FillHeight,
                )
            }
        },
        imagePosition = position,
        onClick =
            remember(
                onUiEvent,
                komootVoucher,
            ) {
                {
                    // remember is keyed on onUiEvent and komootVoucher, so the click lambda is
                    // rebuilt only when either one changes. The status it sends is always the one
                    // from the voucher it was built with.
                    onUiEvent(GoalDetailUiEvent.IsRedeemableKomootVoucher(voucherStatus = komootVoucher.voucherStatus))
                }
            },
        clickable = komootVoucher.voucherStatus != KomootVoucherStatus.PENDING,
    )
}
