/*
 * Lays out the goals tab of the mixed-goal overview from the view model's ui state: a subtitle,
 * one health goal card per active goal, a titled block of inactive goal cards, an optional
 * notifications button and a FAQ footer. Taps are first reported through trackEvent and then
 * passed to the navigation callbacks. The composable keeps no state of its own and draws only what
 * uiState carries.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.overview.config.mixedgoals.GoalStateMapper
import de.ey.challenge.overview.config.mixedgoals.HealthGoalCardConfigurationMixedGoals
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenUiStateMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCard2
import de.ey.opencontract.uicomponents.text.OCText
import de.ey.opencontract.uicomponents.textbutton.OCTextButton

/**
 * The goals tab of the mixed-goal overview: the active goals, then the inactive ones, each as a
 * health goal card that opens the goal detail; below them the notifications and FAQ links.
 */
@Composable
internal fun GoalTabMixed(
    trackEvent: (String, String, String) -> Unit,
    viewModel: OverviewScreenViewModelMixed,
    uiState: OverviewScreenUiStateMixed,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
    onNavigateToFaqScreen: (ChallengeFAQType) -> Unit,
    onNavigateToPushNotifications: () -> Unit
) {
    Column(modifier = Modifier.padding(horizontal = OCTheme.dimens.horizontalPadding)) {
        OCText(
            text = uiState.challengesGoalTabOverviewSubtitle,
            modifier = Modifier.testTag("GoalTabSubtitle"),
        )
        // Active goals come first, in list order, with no heading of their own; an empty list
        // draws no cards.
        uiState.activeGoalList.forEach { goal ->
            GoalCard(goal, "ActiveGoalCard", trackEvent, onNavigateToGoalDetail)
        }
        // The inactive heading is drawn only when there is at least one inactive goal, so an empty
        // list leaves no orphan title.
        if (uiState.inactiveGoalListingDataModified.isNotEmpty()) {
            OCText(
                text = uiState.challengesGoalTabInActiveGoalTitle,
                modifier = Modifier
                    .padding(top = OCTheme.dimens.verticalPadding)
                    .testTag("InactiveGoalTitle"),
            )
        }
        // Iterates the same list that the heading checks, so the heading and the cards always
        // agree.
        uiState.inactiveGoalListingDataModified.forEach { goal ->
            GoalCard(goal, "InactiveGoalCard", trackEvent, onNavigateToGoalDetail)
        }
        // The notifications button appears only when the config has a notifications block with a
        // non-empty button title; a null block, or a null or empty title, hides it.
        uiState.notifications?.challengesOverviewNotificationsInfoCardButtonTitle?.takeIf { it.isNotEmpty() }?.let { title ->
            OCTextButton(
                onClick = onNavigateToPushNotifications,
                modifier = Modifier.testTag("GoalTabNotifications"),
                title = title,
            )
        }
        OCText(text = uiState.footerTitle, modifier = Modifier.testTag("GoalTabFooterTitle"))
        // Tracks the tap before navigating, using footerLinkText as the label; the footer always
        // opens the Sports FAQ.
        OCTextButton(
            onClick = {
                trackEvent("Challenge_Overview_FAQ_Tap_Action", "Button/Link", uiState.footerLinkText)
                onNavigateToFaqScreen(ChallengeFAQType.Sports)
            },
            modifier = Modifier.testTag("GoalTabFooterLink"),
            title = uiState.footerLinkText,
        )
    }
}

/**
 * Shared card for both lists. testTag tells active cards from inactive ones in UI tests, and the
 * card's visual state comes from GoalStateMapper applied to goal.goalState.
 */
@Composable
private fun GoalCard(
    goal: HealthGoalCardConfigurationMixedGoals,
    testTag: String,
    trackEvent: (String, String, String) -> Unit,
    onNavigateToGoalDetail: (goalId: String, goalTitle: String, goalListingType: GoalListingTypes, goalState: GoalState) -> Unit,
) {
    OCHealthGoalCard2(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = OCTheme.dimens.verticalPadding)
            .testTag(testTag),
        healthGoalCardState = GoalStateMapper.toCardState(goal.goalState),
        healthGoal = goal.cardConfig,
        onCardClick = {
            trackEvent("Challenge_Overview_Goal_Tap_Action", "Card", goal.cardConfig.title)
            onNavigateToGoalDetail(goal.goalID, goal.goalDbID, goal.goalType, goal.goalState)
        },
    )
}
