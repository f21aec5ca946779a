/*
 * Draws the page for one tab index and reports that page's selection. The index is mapped onto a
 * ChallengeTab entry. A LaunchedEffect keyed on the index sends one tracking event per page
 * change. The same tab then picks ChallengeTabOne or ChallengeTabTwo, each given the shared state,
 * view model and callbacks. Any other tab draws nothing and sends no event.
 */
package de.ey.challenge.challengedetail.view.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeTab
import de.ey.commons.utils.ChallengeInfoType

/**
 * Renders one tab page for a given index.
 */
internal class ChallengeDetailContainerTabContent(
    private val uiState: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel,
    private val onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    private val onInfoClick: (ChallengeInfoType) -> Unit,
    private val trackClick: (String, String, String, String?) -> Unit
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // The index is used as an ordinal, so it must lie in 0 until entries.size or the lookup
        // throws; index 1 gives the second declared entry.
        val tab = ChallengeTab.entries[index]
        // Track the tab selection whenever the shown page changes
        LaunchedEffect(index) {
            when (tab) {
                ChallengeTab.EXERCISE -> {
                    // Requires a non-empty segmentControl; the label at position 0 is sent as the
                    // event context, with no search data.
                    trackClick(
                        "Challenge_Details_ExerciseSegment_Selection",
                        "Button/Link",
                        uiState.segmentControl[0], null
                    )
                }

                // uiState.segmentControl needs at least two entries here, or the index 1 lookup
                // throws.
                ChallengeTab.TRAINING_PLAN -> {
                    trackClick(
                        "Challenge_Details_TrainingPlanSegment_Selection",
                        "Button/Link",
                        uiState.segmentControl[1], null
                    )
                }

                else -> {}
            }
        }
        // The page is chosen on every recomposition, but the effect reruns only when the index
        // changes, so redrawing the same page sends no second event.
        when (tab) {
            ChallengeTab.EXERCISE -> {
                ChallengeTabOne(
                    challengeDetailUIState = uiState, viewModel = viewModel,
                    onExerciseClick = onExerciseClick, onInfoPressed = onInfoClick, trackAction = trackClick
                )
            }

            ChallengeTab.TRAINING_PLAN -> {
                ChallengeTabTwo(
                    challengeDetailUIState = uiState, viewModel = viewModel, onExerciseClick = onExerciseClick,
                    onInfoPressed = onInfoClick, trackAction = trackClick
                )
            }

            else -> {}
        }
    }
}
