package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel
import kotlinx.coroutines.CoroutineScope

internal class ChallengeNavigationGetChallengeNavs7Sub1(
    private val goalState: GoalState?,
    private val goalId: String,
    private val goalType: GoalListingTypes?,
    private val viewModel: OverviewSharedViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only an active goal with a non-blank id proceeds, and Mental goals are skipped even when
        // active, so checkSportsConsent never receives them.
        if (goalState == GoalState.PROGRESS && goalId.isNotBlank()) {
            if (goalType != GoalListingTypes.Mental) {
                checkSportsConsent(viewModel, navController)
            }
        }
    }
}
