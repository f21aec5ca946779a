/*
 * Closes the fitness band banner. It logs the tap with the banner's secondary text and sets the
 * shared ChallengeBannerDismiss flag. It then hides the banner by publishing a copy of the current
 * UI state with isBannerVisible set to false.
 */
package de.ey.challenge.goallisting.view

import de.ey.challenge.goallisting.viewmodel.GoalListingViewModel
import de.ey.commons.utils.ChallengeBannerDismiss

internal class GoalListingContainerBannerClose(
    private val tracker: (String, String, String) -> Unit,
    private val uiState: GoalListingOverviewUIState,
    private val viewModel: GoalListingViewModel
) : () -> Unit {
    override fun invoke() {
        tracker.invoke("Challenge_GoalList_FitnessBandClose_Action",
            "Button",
            uiState.bannerConfigs.secondary
        )

        ChallengeBannerDismiss.dismissed = true
        // The value is read from uiState but written to uiStateFlow. The copy keeps every other
        // field of the current state unchanged.
        viewModel.uiStateFlow.value = viewModel.uiState.value.copy(isBannerVisible = false)
    }
}
