/*
 * Builds the first tab of a challenge detail screen as one column from a ChallengeDetailUIState,
 * with ChallengeTabOne as the entry point that calls the private helpers here in a fixed order.
 * The challenge status (InActive or not) and the goal listing type decide which headline,
 * description, Komoot redirect, voucher, info cards, thumbnails and "find out more" section
 * appear. Each info card is routed by its type: Information cards become caption rows with a
 * remote or placeholder icon, and all other types become sand-colored cards. Thumbnails are drawn
 * at most once per tab: after the first Information card when inactive, or after the whole card
 * list otherwise. Thumbnail taps and button taps report through trackAction before calling
 * openExerciseDetailsForThumbnail.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.model.InfoCardType
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.challengedetail.viewmodel.InfoCardListItem
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.configurations.KomootDialogType
import de.ey.challenge.configurations.toDisplayText
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ChallengeInfoType
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.infocard.CardInfoCardBackgroundSand
import de.ey.opencontract.uicomponents.infocard.OCCaptionsListModel
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * Reads all content from challengeDetailUIState and uses the view model only for the Komoot
 * checks, the voucher, thumbnail navigation and saving challenge info. trackAction takes four
 * values in the order event name, element kind, label and an optional extra, as the calls in this
 * file pass them.
 */
@Composable
internal fun ChallengeTabOne(
    challengeDetailUIState: ChallengeDetailUIState,
    viewModel: ChallengeDetailViewModel,
    trackAction: (String, String, String, String?) -> Unit,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    onInfoPressed: (ChallengeInfoType) -> Unit
) {

    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // These three helpers are mutually exclusive by condition: the headline shows only for
        // active Sports/Food, the spacer only for active Mental, and the description only for
        // InActive challenges. Their order sets the vertical order of whatever does render.
        ShowNotInactiveSportOrMixedChallenge(challengeDetailUIState)
        ShowNotInactiveMentalChallenge(challengeDetailUIState)
        ShowNotInactiveChallenge(challengeDetailUIState)

        ShowKomootRedirection(challengeDetailUIState, viewModel)

        // The voucher sits between the Komoot redirect and the info cards, so moving this block
        // changes where it appears relative to both.
        if (challengeDetailUIState.komootVoucher.shouldShowVoucherInChallenge) {
            renderKomootVoucher(challengeDetailUIState, viewModel, true)
        }
        // Null entries are skipped, but the index passed on is still the position in the original
        // list, so InfoCardInformation can look up the same entry by index; for [null, card] the
        // card is rendered with index 1.
        challengeDetailUIState.tab1.infoCardList.forEachIndexed { index, infoCard ->
            if (infoCard != null) ShowTabOneInfoCards(infoCard, challengeDetailUIState, index, trackAction, viewModel, onExerciseClick)
        }
        // For inactive challenges the thumbnails are drawn inside InfoCardInformation instead, so
        // this guard stops them appearing twice.
        if (challengeDetailUIState.challengeStatus != ChallengeStatus.InActive) {
            ShowSportsOrMixedThumbnails(challengeDetailUIState, viewModel, onExerciseClick, trackAction)
        }
        // The divider, "find out more" title and info buttons appear only for Sports and Food goal
        // types, whatever the status.
        if (challengeDetailUIState.goalListingTypes == GoalListingTypes.Sports ||
            challengeDetailUIState.goalListingTypes == GoalListingTypes.Food
        ) {
            val fillMaxWidthModifier =
                Modifier.fillMaxWidth(fraction = 1f).testTag("Divider")
            OCDivider(
                modifier = fillMaxWidthModifier.padding(
                    start = OCTheme.dimens.spacingM,
                    end = OCTheme.dimens.spacingM,
                    bottom = OCTheme.dimens.spacingM,
                ), type = DividerType.Horizontal
            )
            ocTextFromString(
                text = challengeDetailUIState.findOutMoreTitleChallengeDetail, modifier = Modifier.padding(
                    start = OCTheme.dimens.spacingM,
                    end = OCTheme.dimens.spacingM,
                    bottom = OCTheme.dimens.spacingS
                ).testTag("FindOutMoreTitleChallengeDetailText"),
                color = OCTheme.colors.textPrimary,
                style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingS)
            )
            // viewModel::saveChallengeInfo is handed over as a callback, so the button component
            // decides when challenge info is saved.
            ChallengeInfoTextButton(
                challengeDetailUIState,
                trackAction,
                viewModel::saveChallengeInfo,
                onInfoPressed
            )
        }
    }
}

/**
 * Renders the Information card at the given index and, for the first card of an inactive
 * challenge, the subheadline and thumbnails that follow it.
 */
@Composable
private fun InfoCardInformation(
    state: ChallengeDetailUIState,
    index: Int,
    trackAction: (String, String, String, String?) -> Unit,
    viewModel: ChallengeDetailViewModel,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit
) {
    // Every entry of the list is mapped to its caption models, with null entries and
    // non-Information types giving an empty list, and then only the entry at index is used. For
    // [Information with 3 items, Warning] and index 0, the card gets 3 captions.
    val genModel = state.tab1.infoCardList.map { infoCard ->
        when (infoCard?.infoCardType) {
            InfoCardType.Information ->
                infoCard?.items.orEmpty().map {
                    OCCaptionsListModel(
                        caption = it.title.toDisplayText(),
                        resID = {
                            if (it.imageURL.isNotEmpty()) {
                                AsyncImage(
                                    modifier = Modifier.size(OCTheme.dimens.spacingM)
                                        .padding(end = OCTheme.dimens.spacingXs),
                                    model = ImageRequest.Builder(LocalContext.current).data(
                                        it.imageURL
                                    ).listener(CacheImage.imageRequestListener).build(),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit
                                )
                            } else {
                                Image(
                                    painter = painterResource(R.drawable.placeholder),
                                    contentDescription = null,
                                    modifier = Modifier.size(OCTheme.dimens.spacingM)
                                        .padding(end = OCTheme.dimens.spacingXs)
                                )
                            }
                        }
                    )
                }

            else -> emptyList()
        }
    }
    // Copies the selected captions into a new ArrayList for the card view.
    val items = genModel[index].toCollection(ArrayList())
    // The title may be null when the entry at this index is null or carries no title.
    val title = state.tab1.infoCardList[index]?.title
    OCInformationCardView(
        modifier = Modifier.padding(
            start = OCTheme.dimens.spacingM,
            end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
        ).testTag("Tab1OCInformationCardViewInformation"),
        title = title,
        captions = items
    )
    // This runs only for a card routed here as Information, so an inactive challenge whose first
    // card has another type gets no subheadline and no thumbnails in this tab.
    if (index == 0 && state.challengeStatus == ChallengeStatus.InActive) {
        ShowInactiveActivitySubHeadline(state)
        ShowSportsOrMixedThumbnails(state, viewModel, onExerciseClick, trackAction)
    }

    // Extra bottom space after the last card of an inactive challenge that is neither sports nor mixed
    if (state.goalListingTypes != GoalListingTypes.Sports && state.goalListingTypes != GoalListingTypes.Food
        && index == state.tab1.infoCardList.lastIndex && state.challengeStatus == ChallengeStatus.InActive
    ) {
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacingM))
    }
}

/**
 * Has two layouts. Active Sports/Food challenges get a card with a remote image and a description
 * passed through toDisplayText, and every other case gets a text-only card with the raw
 * description. The differing test tags (Warning vs Top) tell the two apart in UI tests.
 */
@Composable
private fun InfoCardNotInformation(state: ChallengeDetailUIState, infoCard: InfoCardListItem) {
    if ((state.goalListingTypes == GoalListingTypes.Sports || state.goalListingTypes == GoalListingTypes.Food)
        && state.challengeStatus != ChallengeStatus.InActive
    ) {
        OCInformationCardView(
            modifier = Modifier.padding(
                start = OCTheme.dimens.spacingM,
                end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
            ).testTag("Tab1OCInformationCardViewWarning"),
            title = infoCard.title,
            description = infoCard.description.toDisplayText(),
            backgroundColor = CardInfoCardBackgroundSand,
            imagePosition = OCInfoCardImagePosition.CenterVertical,
            image = {
                AsyncImage(
                    modifier = Modifier.fillMaxWidth(),
                    model = ImageRequest.Builder(LocalContext.current).data(
                        infoCard.imageURL
                    ).listener(CacheImage.imageRequestListener).build(),
                    contentDescription = null,
                    contentScale = ContentScale.FillHeight,
                )
            }
        )
    } else {
        OCInformationCardView(
            modifier = Modifier.padding(
                start = OCTheme.dimens.spacingM,
                end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
            ).testTag("Tab1OCInformationCardViewTop"),
            title = infoCard.title,
            description = infoCard.description,
            backgroundColor = CardInfoCardBackgroundSand,
        )
    }
}

/**
 * Shows the headline-styled subheadline only when the challenge is InActive and isSportsOrMixed is
 * true.
 */
@Composable
private fun ShowInactiveActivitySubHeadline(state: ChallengeDetailUIState) {
    if (state.challengeStatus == ChallengeStatus.InActive && state.isSportsOrMixed)
        ocTextFromString(
            text = state.activitySubHeadline,
            modifier = Modifier.padding(
                start = OCTheme.dimens.spacingM,
                end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
            ).testTag("Tab1ActivitySubHeadline"),
            color = OCTheme.colors.textHeadline,
            style = OCTheme.typography.headline.copy(letterSpacing = OCTheme.dimens.letterSpacingL),
        )
}

/**
 * Drawn only while the view model reports Komoot sports as active, and placed before the voucher
 * and the cards.
 */
@Composable
private fun ShowKomootRedirection(
    state: ChallengeDetailUIState,
    here: ChallengeDetailViewModel
) {
    if (here.isKomootSportsActive()) {
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 1f)
                .padding(
                    start = OCTheme.dimens.spacingM,
                    end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val data = state.komoot
            // An empty description skips both the text and its spacer, so the button moves up
            // rather than leaving a gap.
            if (data.description.isNotEmpty()) {
                ocTextFromString(
                    text = data.description,
                    modifier = Modifier.testTag("Tab1Text2"),
                    color = OCTheme.colors.textPrimary,
                    style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingM)
                )
                Spacer(modifier = Modifier.height(OCTheme.dimens.spacingM))
            }
            // The tap only asks the view model to show the redirect dialog; leaving the app is
            // left to that dialog.
            OCTextButton(
                onClick = { here.showKomootDialog(true, KomootDialogType.DialogRedirectToKomoot) },
                title = data.redirectBtnTitle,
                trailingIcon = R.drawable.ic_external_link,
                modifier = Modifier.fillMaxWidth(fraction = 1f)
                    .padding(bottom = OCTheme.dimens.spacingL).testTag("Tab1ButtonRedirectToKomoot")
            )
            // The divider closes the Komoot section off from the content below.
            OCDivider(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                type = DividerType.Horizontal
            )
        }

    }
}

/**
 * Renders only when the challenge is InActive, showing the tab1 description after a top spacer,
 * because inactive challenges get no headline from the Sports/Food helper.
 */
@Composable
private fun ShowNotInactiveChallenge(state: ChallengeDetailUIState) {
    if (state.challengeStatus == ChallengeStatus.InActive) {
        Spacer(modifier = Modifier.height(OCTheme.dimens.spacingM))
        ocTextFromString(
            text = state.tab1.description.toDisplayText(), modifier = Modifier.padding(
                start = OCTheme.dimens.spacingM,
                end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
            ).testTag("Tab1Text2"), color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacingM),
        )
    }
}

/**
 * Mental challenges that are not inactive get no headline, only this top gap.
 */
@Composable
private fun ShowNotInactiveMentalChallenge(state: ChallengeDetailUIState) {
    if (state.goalListingTypes == GoalListingTypes.Mental) {
        if (state.challengeStatus != ChallengeStatus.InActive) {
            Spacer(modifier = Modifier.height(OCTheme.dimens.spacingM))
        }
    }
}

/**
 * The headline is the only top-level text with top padding, because it is the first element of the
 * tab for active Sports/Food challenges.
 */
@Composable
private fun ShowNotInactiveSportOrMixedChallenge(
    state: ChallengeDetailUIState,
) {
    if (state.challengeStatus != ChallengeStatus.InActive
        && (state.goalListingTypes == GoalListingTypes.Sports || state.goalListingTypes == GoalListingTypes.Food)
    ) {
        ocTextFromString(
            text = state.tab1.title, modifier = Modifier.padding(
                start = OCTheme.dimens.spacingM, top = OCTheme.dimens.spacingM,
                end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM
            ).testTag("Tab1Text1"), color = OCTheme.colors.textHeadline,
            style = OCTheme.typography.headline.copy(letterSpacing = OCTheme.dimens.letterSpacingL),
        )
    }
}

/**
 * Shows nothing unless isSportsOrMixed is true. Otherwise the count of non-null thumbnails picks
 * the layout: one gives a large image plus an instructions button, more than one gives a
 * horizontal carousel, and zero gives nothing.
 */
@Composable
private fun ShowSportsOrMixedThumbnails(
    state: ChallengeDetailUIState,
    here: ChallengeDetailViewModel,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    trackAction: (String, String, String, String?) -> Unit
) {
    // Nulls are dropped before counting, so [a, null] counts as one and takes the single-image
    // layout.
    val thumbnails = state.tab1.thumbnailList.filterNotNull()
    if (state.isSportsOrMixed) {
        if (thumbnails.size == 1) {
            // When thumbnailId is present, the disk cache key is built from the id and the image
            // URL (empty if the URL is null); without an id no custom key is set.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(
                    thumbnails.get(0).thumbnailImage
                ).listener(CacheImage.imageRequestListener).diskCacheKey(
                    thumbnails[0].thumbnailId?.let {
                        CacheImage.buildKey(
                            it,
                            thumbnails[0].thumbnailImage ?: ""
                        )
                    }
                ).build(),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.padding(start = OCTheme.dimens.spacingM, end = OCTheme.dimens.spacingM)
                    .height(185.dp).clip(shape = RoundedCornerShape(OCTheme.dimens.spacingXs))
                    .testTag("Tab1ImageSingle")
            )
            // Tracking runs before navigation. A missing thumbnailId or activityId is passed as ""
            // or 0 rather than blocking the tap.
            OCButton(
                onClick = {
                    trackAction(
                        "Challenge_Details_ExerciseSegment_ExerciseInstructions_Tap_Action",
                        "Button/Link",
                        state.instructionTitle,
                        null
                    )
                    openExerciseDetailsForThumbnail(
                        here,
                        state,
                        onExerciseClick,
                        thumbnails[0].thumbnailId ?: "",
                        thumbnails[0].activityId ?: 0
                    )
                },
                text = state.instructionTitle,
                type = Secondary,
                modifier = Modifier.fillMaxWidth(fraction = 1f).padding(
                    start = OCTheme.dimens.spacingM, end = OCTheme.dimens.spacingM, bottom = OCTheme.dimens.spacingM,
                    top = OCTheme.dimens.spacingM
                ).testTag("Tab1ImageSingleOCButton")
            )
        } else if (thumbnails.size > 1) {
            // The row has no outer padding of its own; the first and last items add the screen
            // inset themselves, so the outer items are indented while the row still scrolls to the
            // screen edges.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.spacingS),
            ) {
                // With three thumbnails, item 0 gets start spacingM and end spacingXxs, item 1
                // gets spacingXxs on both sides, and item 2 gets start spacingXxs and end
                // spacingM, on top of the spacingS gap between items.
                itemsIndexed(
                    thumbnails,
                ) { index, it ->
                    Column(
                        // Only the first and the last item get the full outer inset
                        modifier = Modifier.fillMaxWidth()
                            .padding(
                                start =
                                if (index == 0) OCTheme.dimens.spacingM else OCTheme.dimens.spacingXxs,
                                end = if (index == thumbnails.size - 1) OCTheme.dimens.spacingM else OCTheme.dimens.spacingXxs
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each image is a fixed 155 by 230 dp crop. A tap tracks with the
                        // thumbnail title as its label and then opens the same details flow as the
                        // single-image button, using the same "" and 0 fallbacks.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current).data(
                                it.thumbnailImage
                            ).listener(CacheImage.imageRequestListener).diskCacheKey(
                                it.thumbnailId?.let { thumbnailId ->
                                    CacheImage.buildKey(
                                        thumbnailId,
                                        it.thumbnailImage ?: ""
                                    )
                                }
                            ).build(),
                            contentDescription = "",
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.clickable(onClick = {
                                trackAction(
                                    "Challenge_Details_ExerciseSegment_ExerciseInstructionsCarousel_Tap_Action",
                                    "Icon",
                                    it.title,
                                    null
                                )
                                openExerciseDetailsForThumbnail(
                                    here,
                                    state,
                                    onExerciseClick,
                                    it.thumbnailId ?: "",
                                    it.activityId ?: 0
                                )
                            }).width(155.dp).height(230.dp).clip(shape = RoundedCornerShape(OCTheme.dimens.spacingXs))
                                .testTag("Tab1ImageScroll")
                        )

                        // The caption width is capped at the image width of 155 dp, and with
                        // unlimited lines and visible overflow long titles wrap onto more lines
                        // instead of being cut off.
                        ocTextFromString(
                            text = it.title,
                            modifier = Modifier.align(Alignment.Start).widthIn(max = 155.dp)
                                .testTag("Tab1ImageScrollText")
                                .padding(
                                    start = OCTheme.dimens.spacingXxxs,
                                    bottom = OCTheme.dimens.spacingM
                                ),
                            style = OCTheme.typography.caption.copy(letterSpacing = OCTheme.dimens.letterSpacingS),
                            color = OCTheme.colors.textPrimary,
                            overflow = TextOverflow.Visible,
                            maxLines = Int.MAX_VALUE,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Routes one non-null card by type. Only Information goes to InfoCardInformation, which also
 * receives the index and navigation callbacks; every other type goes to InfoCardNotInformation,
 * which needs only the state and the card.
 */
@Composable
private fun ShowTabOneInfoCards(
    infoCard: InfoCardListItem,
    state: ChallengeDetailUIState,
    index: Int,
    trackAction: (String, String, String, String?) -> Unit,
    viewModel: ChallengeDetailViewModel,
    onExerciseClick: (ExerciseDetailsNavigationData) -> Unit
) {
    when (infoCard.infoCardType) {
        InfoCardType.Information -> InfoCardInformation(
            state,
            index,
            trackAction,
            viewModel,
            onExerciseClick
        )

        else -> InfoCardNotInformation(state, infoCard)
    }
}
