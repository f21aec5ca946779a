/*
 * Renders one goal info card on the goal detail screen from an InfoCard and the screen's
 * GoalDetailUIState, followed by a fixed spacer. The title, captions, background, image and button
 * are each worked out from that state before a single OCInformationCardView call draws the card. A
 * click is routed by goal listing type: it first sends a tracking call through trackAction, then a
 * GoalDetailUiEvent through onUiEvent. Nothing is kept between calls, so every value is recomputed
 * on each composition.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.cleanHtmlText
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.InfoCard
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ChallengeInfoType
import de.ey.commons.utils.stripTitleAndText
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.infocard.ButtonConfig
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundBlue
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCCaptionsListModel
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView

import unnamed.GoalDetailState

/**
 * A composable that displays an information card.
 *
 * @param goalDetailUIState A data class containing all the state information that the UI needs to render the Goal Detail screen.
 * @param infoCard A data class representing a card that displays information about a goal.
 * @param index The index of the card in the list.
 * @param trackAction A function that is called when an action is tracked.
 * @param showButton A boolean value that determines whether the button is shown.
 * @param onUiEvent A function that is called when a UI event occurs.
 */
@Suppress("LongMethod")
@Composable
fun GoalInfoCardItem(
    goalDetailUIState: GoalDetailUIState,
    infoCard: InfoCard,
    index: Int,
    trackAction: (String, String, String, String?) -> Unit,
    showButton: Boolean,
    onUiEvent: (GoalDetailUiEvent) -> Unit,
) {
    val remainingDays = goalDetailUIState.remainingDays
    var title = infoCard.title
    // stripTitleAndText is called with remainingDays and an empty second argument. Its result is
    // used only by the title swap below.
    val goalSubtitle = title.stripTitleAndText(remainingDays, "")
    val description = infoCard.description

    // A description with the <split> marker becomes several captions. For example, "Walk
    // daily<split>Drink water" yields two pieces, and each is shown as its own dotted caption. A
    // description without the marker stays as one plain caption.
    val bodyList =
        if (description.contains("<split>")) {
            description.split("<split>").toTypedArray()
        } else {
            arrayOf(description)
        }

    val goalState = goalDetailUIState.goalState
    // An active goal alone keeps infoCard.title. The title switches to goalSubtitle only when a
    // challenge is also active or the countdown is running.
    if (
        goalState == GoalDetailState.Active &&
        (
            goalDetailUIState.anyChallengeActive ||
                goalDetailUIState.isCountDownInProgress
            )
    ) {
        title = goalSubtitle
    }

    val position = OCInfoCardImagePosition.CenterVertical
    // isEmpty is true when imageURL has content. So largeIcon is a composable only for cards with
    // an image URL, and null otherwise.
    val isEmpty = infoCard.imageURL.isNotEmpty()
    val largeIcon: (@Composable () -> Unit)? =
        if (isEmpty) {
            {
                // Coil loads the image asynchronously, using the shared CacheImage memory key as
                // its placeholder while the real image arrives. The image fills the card width,
                // and its null content description marks it as decorative for accessibility
                // services.
                AsyncImage(
                    model =
                        ImageRequest.Builder(LocalContext.current)
                            .data(infoCard.imageURL)
                            .placeholderMemoryCacheKey(CacheImage.toString())
                            .build(),
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(top = OCTheme.dimens.iconTopPadding),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
            }
        } else {
            null
        }

    // The last card of a mental goal without an active challenge gets a different background
    val backgroundColor =
        if (
            goalDetailUIState.goalListingTypes == GoalListingTypes.Mental &&
            !goalDetailUIState.anyChallengeActive &&
            index == goalDetailUIState.infoCardList.lastIndex
        ) {
            CardInfoCardBackgroundSand
        } else {
            CardInfoCardBackgroundBlue
        }
    // Captions are null when the description is empty. Split pieces have their HTML cleaned, get a
    // leading space and get a DotIndicator bullet. An unsplit description is passed on exactly as
    // it came, with no HTML cleaning.
    val captionList: ArrayList<OCCaptionsListModel>? =
        if (description.isNotEmpty()) {
            ArrayList(
                bodyList.map { body ->
                    if (description.contains("<split>")) {
                        OCCaptionsListModel(
                            caption = " ".plus(body.cleanHtmlText()),
                            resID = {
                                DotIndicator()
                            },
                        )
                    } else {
                        OCCaptionsListModel(caption = body)
                    }
                },
            )
        } else {
            null
        }
    val subTitleVisible =
        (
            goalDetailUIState.anyChallengeActive ||
                goalDetailUIState.isCountDownInProgress
        ) &&
            goalState == GoalDetailState.Active
    // Both the image and the card's clickable flag depend on this value. It needs no active
    // challenge, a non-empty button title and a non-empty image URL. showButton separately
    // controls the button config and whether onClick does anything.
    val isButtonVisible =
        !goalDetailUIState.anyChallengeActive &&
            infoCard.learnMoreButtonTitle.isNotEmpty() &&
            infoCard.imageURL.isNotEmpty()

    OCInformationCardView(
        title = title,
        captions = captionList,
        backgroundColor = backgroundColor,
        buttonConfig =
        if (showButton) {
            ButtonConfig(
                text = infoCard.learnMoreButtonTitle,
            )
        } else {
            null
        },
        image = largeIcon.takeIf { isButtonVisible },
        modifier = Modifier.testTag("InformationCardViewTitle"),
        imagePosition = position,
        onClick = {
            if (showButton) {
                // Sports and Food share one branch, and both log the Sports partner-info event and
                // open the Sports FAQ. This happens only when isKomootSupported is true; otherwise
                // the click does nothing for these types.
                when (goalDetailUIState.goalListingTypes) {
                    GoalListingTypes.Sports,
                    GoalListingTypes.Food,
                    ->
                        if (goalDetailUIState.isKomootSupported) {
                            trackAction.invoke(
                                "Challenge_GoalDetails_Sport_PartnerInfo",
                                "Card",
                                "Sports",
                                null,
                            )
                            onUiEvent.invoke(
                                GoalDetailUiEvent.NavigateToKomootFaq(
                                    faqType = ChallengeFAQType.Sports,
                                ),
                            )
                        }

                    // Mental goals always track first and then send InfoClicked with the partner
                    // info type, with no support check.
                    GoalListingTypes.Mental -> {
                        trackAction.invoke(
                            "Challenge_GoalDetails_Mental_PartnerInfo",
                            "Card",
                            "Mental",
                            null,
                        )
                        onUiEvent.invoke(
                            GoalDetailUiEvent.InfoClicked(
                                ChallengeInfoType.MindShinePartnerInfo,
                            ),
                        )
                    }
                }
            }
        },
        clickable = isButtonVisible,
    )

    // The spacer follows every card, so consecutive items drawn by this composable are separated
    // by cardSpacing.
    Spacer(modifier = Modifier.height(OCTheme.dimens.cardSpacing))
}
