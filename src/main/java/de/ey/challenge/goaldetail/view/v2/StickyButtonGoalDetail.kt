/*
 * Draws one full-width primary button at the foot of the goal detail screen, and both its label
 * and its click action follow the goal state in the UI state. The label computed below is reused
 * as the button text, the tracking payload and the argument of the emitted events, so these always
 * match.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

import unnamed.GoalDetailState

@Composable
fun StickyButtonGoalDetail(
    goalDetailUIState: GoalDetailUIState,
    trackAction: (String, String, String, String?) -> Unit,
    onUiEvent: (GoalDetailUiEvent) -> Unit
) {
    // Only Initial (Next), Completed and Failed get a title; any other state shows the button with an
    // empty label.
    val buttonTitle =
        when (goalDetailUIState.goalState) {
            GoalDetailState.Initial -> goalDetailUIState.buttonTitleNext
            GoalDetailState.Completed, GoalDetailState.Failed ->
                goalDetailUIState.buttonTitleCompleted
            else -> ""
        }
    Column(
        verticalArrangement =
            Arrangement.Top
    ) {
        // Padding comes from the theme dimens: horizontal on both sides and bottom only, so the
        // button spans the width minus the side margins.
        OCButton(
            onClick = {
                when (goalDetailUIState.goalState) {
                    // Tracking is sent before the UI event, with the action name, the element type
                    // "Button/Link", the label and no extra value.
                    GoalDetailState.Initial -> {
                        goalDetailUIState.let { buttonUiState ->
                            trackAction(
                                "Challenge_GoalDetails_NextButton_Action",
                                "Button/Link",
                                buttonTitle,
                                null
                            )
                            // Only Mental listings pass the label along in StartGoal; every other
                            // listing type sends HandleGoalStart with no data.
                            if (goalDetailUIState.goalListingTypes == GoalListingTypes.Mental) {
                                onUiEvent.invoke(GoalDetailUiEvent.StartGoal(buttonTitle))
                            } else onUiEvent.invoke(GoalDetailUiEvent.HandleGoalStart)
                        }
                    }

                    else -> {
                        // Reached for Completed and Failed, and also for any other state, whose
                        // label is empty; the disabledAssessment flag is forwarded together with
                        // the label.
                        onUiEvent.invoke(
                            GoalDetailUiEvent.RestartGoalAction(
                                buttonTitle,
                                goalDetailUIState.disabledAssessment
                            )
                        )
                    }
                }
            },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = OCTheme.dimens.horizontalPadding,
                        end = OCTheme.dimens.horizontalPadding,
                        bottom = OCTheme.dimens.bottomPadding,
                    ).testTag("ButtonTitle"),
            type = Primary,
            text = buttonTitle
        )
    }
}
