/*
 * Turns a tap on the footer button of an actionable, inactive challenge into either a view-model
 * challenge action or a tracker-related dialog. Goal listing type is checked first, then validator
 * type, then tracker state, and the first matching branch decides. All three values come from the
 * state object passed in at construction. Every dialog branch hands one ChallengeDialogTypes value
 * to setDialogVisibility with true and then to dismissDialog, in that order.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.challenge.configurations.GoalListingTypes

/**
 * Click action of the footer button in BottomButtonForActionableInactiveChallenge.
 */
internal class BottomButtonForActionableInactiveChallengeAction(
    private val state: ChallengeDetailUIState,
    private val viewModel: ChallengeDetailViewModel
) : () -> Unit {
    /**
     * Only Garlerex-validated Mixed or Sports challenges check tracker state; every other
     * combination goes straight to handleChallengeAction with the current status and title.
     */
    override fun invoke() {
        when (state.goalListingType) {
            GoalListingTypes.Mixed, GoalListingTypes.Sports -> {
                when (state.validatorType) {
                    ValidatorType.GARLEREX -> {
                        when (state.trackerState) {
                            // A suitable tracker is present, so the click behaves like the
                            // non-Garlerex path.
                            TrackerState.TrackerAvailableAndAnyChallenge -> {
                                viewModel.handleChallengeAction(
                                    status = state.challengeStatus,
                                    challengeTitle = state.title
                                )
                            }

                            // No tracker is available: the NoTrackerAnyChallenge dialog is made
                            // visible, then the same type goes to dismissDialog, so both calls
                            // must name the same type.
                            TrackerState.NoTrackerAndAnyChallenge -> {
                                val type = ChallengeDialogTypes.NoTrackerAnyChallenge
                                viewModel.setDialogVisibility(true, type)
                                viewModel.dismissDialog(type)
                            }

                            // Same two-call pattern, with the Komoot-specific no-tracker dialog.
                            TrackerState.NoTrackerButKomootChallenge -> {
                                val type = ChallengeDialogTypes.NoTrackerButKomootChallenges
                                viewModel.setDialogVisibility(true, type)
                                viewModel.dismissDialog(type)
                            }

                            // Same pattern when some trackers exist but the challenge is a Komoot
                            // one.
                            TrackerState.SomeTrackersButKomootChallenge -> {
                                val type = ChallengeDialogTypes.SomeTrackersButKomootChallenges
                                viewModel.setDialogVisibility(true, type)
                                viewModel.dismissDialog(type)
                            }

                            // Same pattern for the reverse mismatch: a Komoot tracker with a
                            // non-Komoot challenge.
                            TrackerState.KomootTrackerButOtherChallenges -> {
                                val type = ChallengeDialogTypes.KomootTrackerButOtherChallenges
                                viewModel.setDialogVisibility(true, type)
                                viewModel.dismissDialog(type)
                            }
                        }
                    }

                    else -> {
                        // Any validator other than GARLEREX, including SELF, ends here.
                        viewModel.handleChallengeAction(
                            status = state.challengeStatus,
                            challengeTitle = state.title
                        )
                    }
                }
            }

            // Mental ignores validatorType and trackerState entirely.
            GoalListingTypes.Mental -> {
                viewModel.handleChallengeAction(
                    status = state.challengeStatus,
                    challengeTitle = state.title
                )
            }
        }
    }
}
