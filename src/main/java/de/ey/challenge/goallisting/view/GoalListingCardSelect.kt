/*
 * Handles a tap on a goal card. It first reports a select action to the tracker, labelled with the
 * card's tracking string. It then forwards the goal id, the database id and the current listing
 * type to onGoalSelect.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.goallisting.view.GoalListingOverviewUIState.HealthGoalCardConfiguration

internal class GoalListingCardSelect(
    private val tracker: (String, String, String) -> Unit,
    private val configuration: HealthGoalCardConfiguration,
    private val onGoalSelect: (String, String, GoalListingTypes) -> Unit,
    private val uiState: GoalListingOverviewUIState
) : () -> Unit {
    override fun invoke() {
        // The card's tracking string (id, title, state and position) is the tracked label.
        tracker.invoke("Challenge_GoalList_GoalSelect_Action",
            "Card",
            configuration.trackGoalListingCards
        )

        // A null goalDbID is passed on as an empty string, so onGoalSelect always receives two
        // non-null ids.
        onGoalSelect.invoke(configuration.goalID, configuration.goalDbID.orEmpty(), uiState.goalListingTypes)
    }
}
