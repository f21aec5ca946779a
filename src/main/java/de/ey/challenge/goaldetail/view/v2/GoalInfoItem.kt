/*
 * Builds the upper part of a goal detail screen in Compose from a single GoalDetailUIState. The
 * parts are an optional dismissible banner, the caption and goal name, an optional promotion
 * partner row, a header image with a status pill, a list of pills, a status card, a countdown card
 * and a short intro. GoalInfoItem calls the other composables in a fixed top-to-bottom order. User
 * actions go two ways: trackAction receives an analytics event with a screen name, a kind and a
 * label, and onUiEvent receives a GoalDetailUiEvent for the caller to act on. Whether the banner
 * stays hidden depends on the process-wide ChallengeBannerDismiss.dismissed flag as well as on the
 * state's shouldShowBanner.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import de.ey.challenge.R
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.Mapper
import de.ey.commons.utils.CacheImage
import de.ey.commons.utils.ChallengeBannerDismiss
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.banner.Custom
import de.ey.opencontract.uicomponents.banner.OCBanner
import de.ey.opencontract.uicomponents.infocard.OCInfoCardImagePosition
import de.ey.opencontract.uicomponents.infocard.OCInformationCardView
import de.ey.opencontract.uicomponents.pill.Blue
import de.ey.opencontract.uicomponents.pill.Green
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.OCPill
import de.ey.opencontract.uicomponents.statuscard.Failed
import de.ey.opencontract.uicomponents.statuscard.OCStatusCard
import de.ey.opencontract.uicomponents.statuscard.Pending
import de.ey.opencontract.uicomponents.statuscard.Success
import de.ey.opencontract.uicomponents.text.ocTextFromString
import unnamed.GoalDetailState
import unnamed.StatusCardState

/**
 * Shows the banner only while ChallengeBannerDismiss.dismissed is false and the state asks for it;
 * the outer Box is emitted either way. A primary click logs the connect action and then sends
 * FitnessOverviewClick. A secondary click logs the close action and sets the global flag before
 * sending RemoveBanner. Because of that flag, any later composition keeps the banner hidden even
 * if shouldShowBanner is still true.
 */
@Composable
fun GoalBanner(
    goalDetailUIState: GoalDetailUIState,
    trackAction: (screenName: String, contractName: String, action: String, result: String?) -> Unit,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    // Both the Box and the banner take their width from LocalConfiguration's screenWidthDp, the
    // screen width in dp, rather than filling the parent.
    Box(modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp)) {
        if (!ChallengeBannerDismiss.dismissed && goalDetailUIState.shouldShowBanner) {
            val bannerConfigs = goalDetailUIState.bannerConfigs
            OCBanner(
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .padding(
                        bottom = OCTheme.dimens.spacingL
                    )
                    .testTag("BannerChallengesSportBannerDescription"),
                iconRes = bannerConfigs.icon,
                description = bannerConfigs.descr,
                bannerType = Custom,
                primaryButtonText = bannerConfigs.primary,
                secondaryButtonText = bannerConfigs.secondary,
                onPrimaryClick = {
                    trackAction(
                        "Challenge_GoalDetails_FitnessBandConnect_Action",
                        "Button/Link",
                        goalDetailUIState.bannerConfigs.primary,
                        null
                    )
                    onUiEvent(GoalDetailUiEvent.FitnessOverviewClick)
                },
                onSecondaryClick = {
                    trackAction(
                        "Challenge_GoalDetails_FitnessBandClose_Action",
                        "Button/Link",
                        goalDetailUIState.bannerConfigs.secondary,
                        null
                    )
                    ChallengeBannerDismiss.dismissed = true
                    onUiEvent(GoalDetailUiEvent.RemoveBanner)
                }
            )
        }
    }
}

/**
 * Emits its parts as siblings with no wrapping layout of its own, so their arrangement and
 * scrolling come from the caller. Spacing is built into each part as bottom padding. When the
 * partner row follows the goal name, the name's bottom padding drops from spacingM to spacingS,
 * because that row adds its own spacingM below itself.
 */
@Composable
fun GoalInfoItem(
    goalDetailUIState: GoalDetailUIState,
    trackAction: (screenName: String, contractName: String, action: String, result: String?) -> Unit,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    GoalBanner(goalDetailUIState, trackAction, onUiEvent)

    // Goal caption
    ocTextFromString(
        text = goalDetailUIState.challengesSportCaption,
        modifier = Modifier
            .padding(top = OCTheme.dimens.spacingL, bottom = OCTheme.dimens.spacingS)
            .testTag("TextChallengesSportCaption"),
        color = OCTheme.colors.captionColor,
        style = OCTheme.typography.captionStyle.copy(letterSpacing = OCTheme.dimens.letterSpacingS)
    )
    ocTextFromString(
        text = goalDetailUIState.goalName,
        modifier = Modifier
            .padding(
                bottom = if (goalDetailUIState.shouldShowSportPromotionPartner) {
                    OCTheme.dimens.spacingS
                } else {
                    OCTheme.dimens.spacingM
                }
            )
            .testTag("TextGoalName"),
        color = OCTheme.colors.nameColor,
        style = OCTheme.typography.nameStyle.copy(letterSpacing = OCTheme.dimens.letterSpacingM)
    )

    if (goalDetailUIState.shouldShowSportPromotionPartner){
            SportPromotionPartner(goalDetailUIState = goalDetailUIState)
    }

    MainGoalImage(goalDetailUIState = goalDetailUIState)
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacingL))
    PillList(goalDetailUIState = goalDetailUIState)
    Spacer(modifier = Modifier.height(OCTheme.dimens.spacingL))
    GoalWithActiveChallengeStatusCard(goalDetailUIState, trackAction, onUiEvent)

    // Goal info card
    if (goalDetailUIState.expirationCountdown.isNotEmpty()) {
        // The countdown card appears only when expirationCountdown is non-empty; an empty string
        // removes the whole card, including its bottom padding.
        OCInformationCardView(
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.spacingL)
                .testTag("InfoCardRemainingDays"),
            description = goalDetailUIState.expirationCountdown,
            image = {
                Image(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = null
                )
            },
            imagePosition = OCInfoCardImagePosition.CenterVertical
        )
    }

    // Initial and AnotherGoalActive always show the intro. Active shows it only when no countdown
    // is running and no challenge is active; for example, Active with anyChallengeActive true
    // gives false. Every other state falls to else and hides it.
    val showShortIntro = when (goalDetailUIState.goalState) {
        GoalDetailState.Initial, GoalDetailState.AnotherGoalActive -> true
        GoalDetailState.Active -> !goalDetailUIState.isCountDownInProgress && !goalDetailUIState.anyChallengeActive
        else -> false
    }
    if (showShortIntro) {
        // The lazy pattern removes each span from a '<' to the nearest '>' and deletes newlines
        // outright rather than turning them into spaces. For example, "<b>Run</b>\n5 km" becomes
        // "Run5 km".
        val shortIntroText = goalDetailUIState.shortIntroText.replace(Regex("<.*?>|\n"), "")
        // Short Intro text
        ocTextFromString(
            text = shortIntroText,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.spacingL)
                .testTag("TextShortIntroText"),
            color = OCTheme.colors.captionColor,
            style = OCTheme.typography.shortIntroStyle.copy(letterSpacing = OCTheme.dimens.letterSpacingM)
        )
    }
}

/**
 * The card appears only when some challenge is active and the goal is Completed, Failed or
 * NoRestart; in Initial, Active or AnotherGoalActive it never shows. A click logs the card title
 * as the label and then sends BackClick.
 */
@Composable
fun GoalWithActiveChallengeStatusCard(
    goalDetailUIState: GoalDetailUIState,
    trackAction: (screenName: String, contractName: String, action: String, result: String?) -> Unit,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    // Challange Status Detail
    if (goalDetailUIState.anyChallengeActive && when (goalDetailUIState.goalState) {
            GoalDetailState.Completed, GoalDetailState.Failed, GoalDetailState.NoRestart -> true
            else -> false
        }
    ) {
        val goalStatusDetails = goalDetailUIState.goalStatusDetails
        OCStatusCard(
            title = goalStatusDetails.title,
            description = goalStatusDetails.description,
            buttonText = goalStatusDetails.buttonTitle,
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.spacingL)
                .testTag("StatusCardChallengeStatusDetails"),
            onClick = {
                trackAction(
                    "Challenge_GoalDetails_Status_Card_Action",
                    "Card",
                    goalDetailUIState.goalStatusDetails.title,
                    null
                )
                onUiEvent(GoalDetailUiEvent.BackClick)
            },
            cardState = when (goalStatusDetails.status) {
                 // This when has no else branch, so a new StatusCardState value stops compilation
                 // until it is mapped here. DEFAULT uses the Pending look.
                 StatusCardState.PENDING -> Pending
                 StatusCardState.SUCCESS -> Success
                 StatusCardState.FAILED -> Failed
                 StatusCardState.DEFAULT -> Pending
            }
        )
    }
}

/**
 * Stacks up to two overlays on the header image inside a Box: a status pill at the top start and,
 * on SUCCESS, a completion indicator at the top end. The image request's disk cache key comes from
 * CacheImage.buildKey, given goalID and the headerImage URL.
 */
@Composable
fun MainGoalImage(
    goalDetailUIState: GoalDetailUIState
) {
    val imageModifier = Modifier.fillMaxSize().then(Modifier.scale(1f, 1f))
    Box {
        // Crop scaling fills the box, which is at least 192dp tall. Only the top corners are
        // rounded, by spacingS, and the bottom corners stay square.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(goalDetailUIState.headerImage)
                .listener(CacheImage.imageRequestListener)
                .diskCacheKey(
                CacheImage.buildKey(
                    goalDetailUIState.goalID,
                    goalDetailUIState.headerImage
                )
            ).build(),
            contentDescription = null,
            modifier = imageModifier
                .fillMaxSize()
                .heightIn(min = 192.dp)
                .clip(
                    shape = RoundedCornerShape(
                        topStart = OCTheme.dimens.spacingS,
                        topEnd = OCTheme.dimens.spacingS
                    )
                )
                .graphicsLayer { this.clip = true }
                .testTag("ImageGoalStateHeaderImage"),
            contentScale = ContentScale.Crop
        )

        val goalDetailState = goalDetailUIState.goalState
        val status = goalDetailUIState.goalStatusDetails.status

        // Hides the pill for Initial and AnotherGoalActive, and for any state whose status is
        // SUCCESS, where the completion indicator is drawn instead. For example, Completed with
        // SUCCESS shows no pill but does show the indicator, while Completed with FAILED shows a
        // pill.
        fun shouldShowPill(): Boolean {
            return !(
                    goalDetailState == GoalDetailState.Initial ||
                            status == StatusCardState.SUCCESS ||
                            goalDetailState == GoalDetailState.AnotherGoalActive)
        }

        // This when has no else branch, so it covers every GoalDetailState value, and adding a new
        // value stops compilation here. NoRestart is always Blue whatever the status. Failed,
        // Completed and Active take their colour from the status through Mapper.toPillColor.
        fun getPillColor(): OCPillColor = when (goalDetailState) {
            GoalDetailState.Initial -> Grey
            GoalDetailState.NoRestart -> Blue
            GoalDetailState.Failed, GoalDetailState.Completed, GoalDetailState.Active -> Mapper.toPillColor(status)
            GoalDetailState.AnotherGoalActive -> Grey
        }

        if (shouldShowPill()) {
            val pillColor = getPillColor()

            OCPill(
                modifier = Modifier
                    .padding(
                        start = OCTheme.dimens.spacingS,
                        top = OCTheme.dimens.spacingS
                    )
                    .testTag("PillHeaderPillText"),
                color = pillColor,
                style = OCTheme.typography.pillStyle.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = OCTheme.dimens.letterSpacingM
                ),
                title = goalDetailUIState.headerPillText,
                onClick = null
            )
        }
        // check status success
        if (status == StatusCardState.SUCCESS) {
            // Drawn for SUCCESS in any goal state. It is aligned to the Box's top end with
            // spacingM end padding, at the corner opposite the pill.
            Image(
                painter = painterResource(id = R.drawable.ic_goal_completed_indicator),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = OCTheme.dimens.spacingM)
                    .testTag("ImageGoalCompletedIndicator")
            )
        }
    }
}

/**
 * With zero pills an empty full-width FlowRow is still emitted. With one pill, SpaceBetween leaves
 * it at the start edge; with two, it pushes them to opposite edges. Only the row with at most two
 * pills fills the width; with three or more, the row packs pills from the start and wraps to new
 * lines within the parent's width. Rows are 10dp apart in both cases.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PillList(
    goalDetailUIState: GoalDetailUIState
) {
    val pillsList = goalDetailUIState.pillList
    // up to two pills are spread across the full width, more pills are spaced by 10.dp
    if (pillsList.size <= 2) FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        pillsList.forEach { pillItem ->
            OCPill(
                modifier = Modifier
                    .testTag("PillTitle"),
                color = Green,
                leadingIconRes = pillItem.icon,
                style = OCTheme.typography.pillStyle.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = OCTheme.dimens.letterSpacingS
                ),
                title = pillItem.title,
                onClick = null
            )
        }
    } else FlowRow(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Pill colour, icon and style match the first branch exactly. Only the test tag differs,
        // so tests can tell which layout was used.
        pillsList.forEach { pillItem ->
            OCPill(
                modifier = Modifier
                    .testTag("PillTitleMultiple"),
                color = Green,
                leadingIconRes = pillItem.icon,
                style = OCTheme.typography.pillStyle.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = OCTheme.dimens.letterSpacingS
                ),
                title = pillItem.title,
                onClick = null
            )
        }
    }
}

/**
 * The label has weight 1 with fill false, so it is measured after the spacer and the image. Short
 * text takes only its own width, with the image right after it. Long text is limited to the width
 * the spacer and image leave over.
 */
@Composable
fun SportPromotionPartner(goalDetailUIState: GoalDetailUIState) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = OCTheme.dimens.spacingM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ocTextFromString(
            text = goalDetailUIState.promotionPartnerTitleText,
            modifier = Modifier
                .weight(1f, fill = false)
                .testTag("TextChallengesSportPartnerLabel"),
            color = OCTheme.colors.captionColor,
            style = OCTheme.typography.captionStyle.copy(letterSpacing = OCTheme.dimens.letterSpacingS)
        )

        Spacer(modifier = Modifier.width(10.dp))

        // Image
        val imageModel = goalDetailUIState.promotionPartnerImageUrl
        // The builder is kept unbuilt here and built inside AsyncImage. Its disk cache key is made
        // from the partner title text and the image URL, unlike the header image, whose key uses
        // goalID.
        val painter = ImageRequest
            .Builder(LocalContext.current)
            .data(imageModel)
            .listener(CacheImage.imageRequestListener)
            .diskCacheKey(
                CacheImage.buildKey(
                    goalDetailUIState.promotionPartnerTitleText,
                    imageModel
                )
            )
        // The height is fixed at spacingM, and aspectRatio then sets the width to 3.315 times that
        // height; a height of 16dp, for example, gives a width of about 53dp. Crop trims any image
        // whose shape differs from that box.
        AsyncImage(
            model = painter.build(),
            contentDescription =  null,
            modifier = Modifier
                .testTag("ImageChallengesSportPartner")
                .wrapContentWidth(Alignment.Start)
                .align(Alignment.CenterVertically)
                .height(OCTheme.dimens.spacingM)
                .aspectRatio(331.5f/100.0f)
                .testTag("ImageGoalStateHeaderImage"),
            contentScale = ContentScale.Crop
        )
    }
}
