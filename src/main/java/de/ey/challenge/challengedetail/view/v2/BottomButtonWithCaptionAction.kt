/*
 * Routes a tap on the captioned challenge button by goal listing type and challenge status. Food
 * and Sports challenges either open self-validation exercise details, show the record-training
 * consent dialog, or forward the click to onChallengeButtonClick. Mental challenges either
 * navigate based on consent or hand over to onFallback. trackAction sends analytics only when a
 * self-validation exercise starts and when a completed or failed mental challenge is restarted.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.ChallengeStatus
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Click action of the button in BottomButtonWithCaption.
 */
internal class BottomButtonWithCaptionAction(
    private val state: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel,
    private val trackAction: (method: String, elementType: String, screenName: String, message: String?) -> Unit,
    private val onNavigate: (ExerciseDetailsNavigationData) -> Unit,
    private val onFallback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // This title is also the analytics screen name and the button title given to the view
        // model.
        val challengeName = state.challengesDetailTitle
        val status = state.challengeStatus

        when (state.goalListingTypes) {
            GoalListingTypes.Food, GoalListingTypes.Sports -> {
                val selectedTab = state.currentActivity
                when (status) {
                    ChallengeStatus.Active -> {
                        // Only an active Food challenge validated by SELF starts the exercise
                        // directly; an active Sports challenge, or Food with another validator,
                        // shows the RecordTrainingConsent dialog instead.
                        if (state.goalListingTypes == GoalListingTypes.Food && state.validatorId == ValidatorType.SELF) {
                            trackAction(
                                "Challenge_Details_Start_SelfValidationExercise_Action",
                                "Button/Link",
                                challengeName,
                                null
                            )

                            // A missing tab or activity id defaults to "0", giving 0; an
                            // activityId of "12" gives 12, and a non-numeric id makes toInt throw
                            // NumberFormatException.
                            val activityId = (selectedTab?.activityId ?: "0").toInt()
                            val thumbnailId = selectedTab?.thumbnailId ?: ""
                            openExerciseDetailsForThumbnail(viewModel, state, onNavigate, thumbnailId, activityId)
                        } else {
                            val type = ChallengeDialogTypes.RecordTrainingConsent
                            viewModel.showChallengeDialog(true, type)
                            viewModel.dismissDialog(type)
                        }
                    }

                    else -> {
                        // Every non-Active status reaches the view model with the selected tab's
                        // activity id, which is null when no tab is selected.
                        viewModel.onChallengeButtonClick(
                            challengeStatus = status,
                            activityId = selectedTab?.activityId,
                            buttonTitle = challengeName
                        )
                    }
                }
            }

            GoalListingTypes.Mental -> {
                when (status) {
                    ChallengeStatus.Active -> viewModel.navigateBasedOnConsent()
                    else -> {
                        // Among non-Active statuses, only Completed and Failed are tracked as a
                        // restart, but every non-Active status then reaches onFallback.
                        if (status == ChallengeStatus.Completed || status == ChallengeStatus.Failed) {
                            trackAction(
                                "Challenge_Details_RestartChallenge_Tap_Action",
                                "Button/Link",
                                challengeName,
                                null
                            )
                        }
                        onFallback()
                    }
                }
            }
        }
    }
}
