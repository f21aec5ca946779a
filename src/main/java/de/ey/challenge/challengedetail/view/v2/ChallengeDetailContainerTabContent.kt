package de.ey.challenge.challengedetail.view.v2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeTab
import de.ey.commons.utils.ChallengeInfoType

/**
 * Renders one tab page for a given index; changed holds the parent's change flags, which are
 * repacked for each tab.
 */
internal class ChallengeDetailContainerTabContent(
    private val changed: Int,
    private val uiState: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel,
    private val onExerciseClick: (ExerciseDetailsNavigationData) -> Unit,
    private val onInfoClick: (ChallengeInfoType) -> Unit,
    private val trackClick: (String, String, String, String?) -> Unit
) : (Int, Composer, Int) -> Unit {
    override fun invoke(index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // Skip recomposition when the page index has not changed
        if (flags and 0xe == 0) dirty = flags or if (composer.changed(index)) 0x4 else 0x2
        // The body is skipped only when index was reported unchanged (0x2) and the composer allows
        // skipping.
        if (dirty and 0x5b == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        }
        else {
            // index must be a valid ChallengeTab ordinal, or this lookup throws
            // IndexOutOfBoundsException.
            val tab = ChallengeTab.entries[index]
            // Track the tab selection whenever the shown page changes
            LaunchedEffect(index) {
                when (tab) {
                    ChallengeTab.EXERCISE -> {
                        trackClick(
                            "Challenge_Details_ExerciseSegment_Selection",
                            "Button/Link",
                            uiState.tabTitles[0], null
                        )
                    }

                    // uiState.tabTitles needs at least two entries here, or the index 1 lookup
                    // throws.
                    ChallengeTab.TRAINING_PLAN -> {
                        trackClick(
                            "Challenge_Details_TrainingPlanSegment_Selection",
                            "Button/Link",
                            uiState.tabTitles[1], null
                        )
                    }

                    else -> {}
                }
            }
            when (tab) {
                ChallengeTab.EXERCISE -> {
                    // Each branch uses its own group key, so switching tabs replaces the page's
                    // slots instead of reusing another tab's.
                    composer.startReplaceableGroup(1843201996)
                    ChallengeTabOne(
                        uiState = uiState, viewModel = viewModel,
                        onExerciseClick = onExerciseClick, onInfoClick = onInfoClick, trackClick = trackClick, composer = composer,
                        changed = (changed shr 0xc and 0x380) or 0x48 or (changed shr 0x3 and 0x1c00) or (changed shl 0x3 and 0xe000)
                    )
                    composer.endReplaceableGroup()
                }

                ChallengeTab.TRAINING_PLAN -> {
                    composer.startReplaceableGroup(1843202349)
                    ChallengeTabTwo(
                        uiState = uiState, viewModel = viewModel, onExerciseClick = onExerciseClick,
                        onInfoClick = onInfoClick, trackClick = trackClick, composer = composer,
                        changed = (changed shr 0x3 and 0x1c00) or (changed shr 0x3 and 0x380) or 0x48 or (changed shr 0x6 and 0xe000)
                    )
                    composer.endReplaceableGroup()
                }

                else -> {
                    // An empty group keeps this branch's structure in line with the other
                    // branches.
                    composer.startReplaceableGroup(1843202677)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
