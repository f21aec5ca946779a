/*
 * Renders the goals overview tab as one column: a title and description, one image card per
 * challenge, a divider, a footer title and a footer link button. All text and challenge data come
 * from uiState, while user taps go out through the callbacks or the view model. Each handled tap
 * first reports an analytics event through trackAction. Only then does it navigate or ask the view
 * model to fetch a status.
 */
package de.ey.challenge.overview.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import de.ey.challenge.R
import de.ey.challenge.common.ChallengeType
import de.ey.challenge.foodie.recipe.view.ComposerFailureHelper
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.viewmodel.OverviewScreenUiState
import de.ey.challenge.overview.viewmodel.OverviewScreenViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.imagecard.OCGoalsOverviewImageCard
import de.ey.opencontract.uicomponents.imagecard.OCGoalsOverviewModel
import de.ey.opencontract.uicomponents.imagecard.OCImageCard
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * trackAction receives an event name, the kind of element tapped ("Card" or "Button") and a label.
 * onNavigateToGoal receives a challenge type and a flag; the only call here passes true.
 */
@Composable
fun GoalTab(
    trackAction: (String, String, String) -> Unit,
    viewModel: OverviewScreenViewModel,
    uiState: OverviewScreenUiState,
    onNavigateToGoal: (ChallengeType, Boolean) -> Unit,
    onNavigateToInfoType: (OverviewInfoType) -> Unit
) {
    // Children stack from the top and align to the start edge. The background color is resolved by
    // a helper given the theme and the current composer.
    Column(
        modifier = Modifier
            .background(ComposerFailureHelper.backgroundColor(OCTheme, currentComposer)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each text here adds the theme's letter spacing to its typography style and carries a
        // test tag so UI tests can locate it.
        OCText(
            text = uiState.title,
            color = OCTheme.colors.textPrimary,
            style = OCTheme.typography.title.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            modifier = Modifier
                .padding(top = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("GoalTitle")
        )
        OCText(
            text = uiState.description,
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            modifier = Modifier
                .padding(vertical = OCTheme.dimens.itemSpacing)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("GoalDescription")
        )
        // Cards follow the order of uiState.challenges; an empty list renders no cards, so the
        // divider sits right under the description. Each card shows progress against maxProgress
        // with the challenge image as its badge. A challenge type other than the three handled
        // ones does nothing on tap, not even tracking.
        uiState.challenges.forEach { challenge ->
            OCImageCard(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = OCTheme.dimens.contentPadding)
                    .padding(top = OCTheme.dimens.itemSpacing)
                    .testTag("ImageCard"),
                model = OCGoalsOverviewImageCard,
                data = OCGoalsOverviewModel(
                    progress = challenge.progress,
                    maxProgress = challenge.maxProgress,
                    title = challenge.title,
                    description = challenge.description,
                ),
                notificationBadge = {
                    Image(
                        painter = painterResource(id = challenge.imageRes),
                        contentDescription = null,
                        contentScale = ContentScale.Fit,
                    )
                },
                onClick = {
                    when (challenge.type) {
                        // Mental is the only type whose tap calls a navigation callback directly.
                        ChallengeType.MENTAL -> {
                            trackAction(
                                "Challenge_OverView_MentalChallenge_Tap_Action",
                                "Card",
                                challenge.type.name
                            )
                            onNavigateToGoal(challenge.type, true)
                        }

                        ChallengeType.SPORTS -> {
                            trackAction(
                                "Challenge_OverView_SportChallenge_Tap_Action",
                                "Card",
                                challenge.type.name
                            )
                            // Sports taps call no navigation callback here; they only ask the view
                            // model to fetch the onboarding status.
                            viewModel.fetchOnBoardingStatus()
                        }

                        ChallengeType.FOOD -> {
                            trackAction(
                                "Challenge_OverView_FoodChallenge_Tap_Action",
                                "Card",
                                challenge.type.name
                            )
                            // Food taps likewise only ask the view model for the food assessment
                            // status.
                            viewModel.fetchFoodAssessmentStatus()
                        }

                        else -> {}
                    }
                },
            )
        }
        // A full-width horizontal divider, padded on every side, separates the cards from the
        // footer.
        OCDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = OCTheme.dimens.contentPadding, vertical = OCTheme.dimens.contentPadding),
            type = DividerType.Horizontal,
        )
        OCText(
            text = uiState.footerTitle,
            color = OCTheme.colors.textSecondary,
            style = OCTheme.typography.body.copy(letterSpacing = OCTheme.dimens.letterSpacing),
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.footerSpacing)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("FooterTitle")
        )
        // The press is tracked with the link text as its label, then opens the info screen for
        // GOAL_OVERVIEW. The unnamed false is passed by position, so it must stay directly after
        // text.
        OCTextButton(
            onClick = {
                trackAction(
                    "Challenge_Overview_GoTo_BetaInfoPage_Action",
                    "Button",
                    uiState.footerLinkText,
                )
                onNavigateToInfoType(OverviewInfoType.GOAL_OVERVIEW)
            },
            modifier = Modifier
                .padding(bottom = OCTheme.dimens.contentPadding)
                .padding(horizontal = OCTheme.dimens.contentPadding)
                .testTag("FooterLinkText"),
            text = uiState.footerLinkText,
            false,
            icon = R.drawable.ic_arrow_right_icon,
        )
    }
}
