/*
 * Draws one challenge card on the goal detail screen from a ChallengeCardConfiguration, or nothing
 * when the goal UI state rules the card out. The configuration's info items, status and progress
 * fields are turned into the card component's own models. The image loads asynchronously and is
 * cached on disk under a key built from the challenge id and image URL. A click first reports a
 * tracking action and then sends a navigation event to the challenge detail through onUiEvent.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag

import coil.compose.AsyncImage
import coil.request.ImageRequest

import de.ey.challenge.goaldetail.model.ChallengeCardConfiguration
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.commons.utils.CacheImage
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.challengecard.Active
import de.ey.opencontract.uicomponents.challengecard.CheckPending
import de.ey.opencontract.uicomponents.challengecard.Completed
import de.ey.opencontract.uicomponents.challengecard.Failed
import de.ey.opencontract.uicomponents.challengecard.Inactive
import de.ey.opencontract.uicomponents.challengecard.OCChallengeCard
import de.ey.opencontract.uicomponents.challengecard.OCChallengeCardConfiguration
import de.ey.opencontract.uicomponents.challengecard.OCChallengeInformationModel

import unnamed.ChallengeCardStatusState
import unnamed.GoalDetailState

/**
 * trackAction receives an event name, an asid and two optional extra strings; here the second
 * extra is null. The item keeps no state of its own and reports clicks only through these two
 * callbacks.
 */
@Composable
internal fun ChallengeActiveItem(
    cardConfig: ChallengeCardConfiguration,
    goalDetailUIState: GoalDetailUIState,
    trackAction: (
        eventName: String,
        asid: String,
        additionalInfo: String?,
        additionalInfo2: String?
    ) -> Unit,
    compactSpacing: Boolean,
    onUiEvent: (GoalDetailUiEvent) -> Unit,
) {
    // Each info item becomes an OCChallengeInformationModel, with its imageURL as the icon and its
    // title as the text; an empty infoItemList gives an empty list. The mapping runs before the
    // visibility check, so it also runs when no card is drawn.
    val infoList = cardConfig.infoItemList.map {
        OCChallengeInformationModel(
            icon = it.imageURL,
            informationText = it.title
        )
    }

    // Because && binds tighter than ||, the card shows when the feature flag is on, or when the
    // goal state is neither Initial nor AnotherGoalActive. For example, flag off with state
    // Initial draws nothing, not even the spacer, while flag on with state Initial draws the card.
    if (goalDetailUIState.isChallengeCardsForGoalEnabled
        || goalDetailUIState.goalState != GoalDetailState.Initial
        && goalDetailUIState.goalState != GoalDetailState.AnotherGoalActive
    ) {
        // The test tag applies to the whole card, and the info list is passed as a new ArrayList
        // copied from infoList.
        OCChallengeCard(
            title = cardConfig.title,
            challengeInformationData = ArrayList(infoList),
            modifier = Modifier.testTag("ChallengeCardTitle"),
            challengeCardState =
                when (cardConfig.challengeCardStatusState) {
                    // The when is an exhaustive expression with no else branch, so adding a status
                    // value breaks compilation until it is mapped here.
                    ChallengeCardStatusState.InActive -> Inactive
                    ChallengeCardStatusState.Active -> Active
                    ChallengeCardStatusState.CheckPending -> CheckPending
                    ChallengeCardStatusState.Completed -> Completed
                    ChallengeCardStatusState.Failed -> Failed
                    // Expired completed challenges are shown in the same Inactive state as
                    // InActive ones, not as Completed.
                    ChallengeCardStatusState.ExpiredCompleted -> Inactive
                },
            configuration = OCChallengeCardConfiguration(
                completionDate = cardConfig.completionDate,
                currentProgress = cardConfig.currentProgress,
                totalProgress = cardConfig.totalProgress,
                taskType = cardConfig.taskType,
                pillText = cardConfig.pillText,
                progressTitle = cardConfig.progressBarTitle,
                doneOrEndedOn = cardConfig.challengeDoneOrEndedOn,
            ),
            imageComposable = {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current).let {
                        // The disk cache key depends on both challengeId and imageUrl.
                        it.data(cardConfig.imageUrl)
                            .diskCacheKey(
                                CacheImage.buildKey(
                                    cardConfig.challengeId,
                                    cardConfig.imageUrl
                                )
                            )
                            .build()
                    },
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("ImageChallengeCard"),
                    contentDescription = null
                )
            },
            onClick = {
                trackAction(
                    "Challenge_GoalDetails_Select_Challenge_Action",
                    "Card",
                    cardConfig.trackChallengeCards,
                    null
                )
                onUiEvent(
                    GoalDetailUiEvent.NavigateToChallengeDetail(
                        goalId = goalDetailUIState.goalID,
                        challengeId = cardConfig.challengeId,
                        dbId = cardConfig.dbID,
                        goalListingType = goalDetailUIState.goalListingTypes
                    )
                )
            },
        )

        // The gap follows the card only when the card is shown; compactSpacing picks the theme's
        // small spacing, otherwise the large one.
        if (compactSpacing) {
            Spacer(modifier = Modifier.height(OCTheme.dimens.spaceSmall))
        } else {
            Spacer(modifier = Modifier.height(OCTheme.dimens.spaceLarge))
        }
    }
}
