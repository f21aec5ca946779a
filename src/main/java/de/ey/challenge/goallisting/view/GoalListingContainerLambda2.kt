/*
 * Holds the eight arguments of one GoalListingContainer call, so the same call can be composed
 * again later from a single object. invoke passes them on in positional order, so the order of the
 * fields must match GoalListingContainer's parameter list. Because invoke is @Composable, it can
 * only be called within a composition.
 */
package de.ey.challenge.goallisting.view

import androidx.compose.runtime.Composable

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.faq.viewmodel.ChallengeFAQType
import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel

/**
 * Calls [GoalListingContainer] again with the arguments it was first called with.
 */
internal class GoalListingContainerLambda2(
    private val onGoalAction: (String, String, String) -> Unit,
    private val uiState: GoalListingOverviewUIState,
    private val model: GoalListingViewModel,
    private val onGoalSelected: (String, String, GoalListingTypes) -> Unit,
    private val onFaqClick: (ChallengeFAQType) -> Unit,
    private val onBannerAction: () -> Unit,
    private val onDifferentGoalClick: () -> Unit,
    private val onBonusEnrollClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        GoalListingContainer(
            onGoalAction,
            uiState,
            model,
            onGoalSelected,
            onFaqClick,
            onBannerAction,
            onDifferentGoalClick,
            onBonusEnrollClick,
        )
    }
}
