/*
 * Draws the Komoot voucher information card on the challenge detail screen, using the
 * komootVoucher part of the UI state. The voucher status sets the card's shape: PENDING hides the
 * description, AVAILABLE adds a button and centers the image vertically, and any other status puts
 * the image at the top. The icon loads through Coil only when its URL is not blank. Any click on
 * the card asks the view model to show the KomootVoucherRedeem dialog, whatever the status.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.data.mapper.KomootVoucherStatus
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView

/**
 * With the default addPadding of false, the caller's layout supplies all spacing around the card.
 */
@Composable
internal fun renderKomootVoucher(
    challengeDetailUIState: ChallengeDetailUIState,
    viewModel: ChallengeDetailViewModel,
    addPadding: Boolean = false
) {

    // When true, medium spacing is added at start, end and bottom, and top is kept at zero. Both
    // branches set the same test tag, so tests find the card either way.
    val modifier = if (addPadding) {
        Modifier
            .padding(
                start = OCTheme.dimens.spacingMedium,
                top = 0.dp,
                end = OCTheme.dimens.spacingMedium,
                bottom = OCTheme.dimens.spacingMedium,
            )
            .testTag("KomootRedeemVoucherInfoCard")
    } else {
        Modifier.testTag("KomootRedeemVoucherInfoCard")
    }
    // Information block related to Komoot voucher starts here
    OCInformationCardView(
        modifier = modifier,
        title = challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxTitle,
        description = challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxDescription.takeIf { challengeDetailUIState.komootVoucher.voucherStatus != KomootVoucherStatus.PENDING },
        buttonConfig = ButtonConfig(challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxButtonTitle).takeIf { challengeDetailUIState.komootVoucher.voucherStatus == KomootVoucherStatus.AVAILABLE },
        image = {
            if (challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl.isNotBlank()) {
                // The memory cache key comes only from the icon URL, which is passed as both
                // arguments to CacheImage.buildKey. If the URL is blank, the image slot is left
                // empty.
                AsyncImage(
                    model = ImageRequest.Builder(context = LocalContext.current)
                        .data(challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl)
                        .memoryCacheKey(
                            CacheImage.buildKey(
                                challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl,
                                challengeDetailUIState.komootVoucher.voucherInfoBox.voucherInfoBoxIconUrl
                            )
                        )
                        .build(),
                    contentDescription = "KomootRedeemVoucherInfoCardIconImageLarge",
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("InfoCardHeader"),
                    contentScale = ContentScale.Crop,
                )
            }
        },
        backgroundColor = CardInfoCardBackgroundSand,
        imagePosition = if (challengeDetailUIState.komootVoucher.voucherStatus == KomootVoucherStatus.AVAILABLE) {
            // For example, AVAILABLE gives a button and a vertically centered image. PENDING gives
            // Top, with no description and no button.
            OCInfoCardImagePosition.CenterVertical
        } else {
            OCInfoCardImagePosition.Top
        },
        onClick = {
            viewModel.showChallengeDialog(true, ChallengeDialogTypes.KomootVoucherRedeem)
        }
    )
    // Information block related to Komoot voucher ends here
}
