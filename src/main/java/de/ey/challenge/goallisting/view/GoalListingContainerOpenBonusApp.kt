/*
 * Opens the bonus app by passing uiState.bonusAppLink to the external link navigator. No tracking
 * call is made.
 */
package de.ey.challenge.goallisting.view

import de.ey.opencontract.base.integration.ExternalLinkNavigator

internal class GoalListingContainerOpenBonusApp(
    private val navigator: ExternalLinkNavigator,
    private val uiState: GoalListingOverviewUIState
) : () -> Unit {
    override fun invoke() {
        navigator.openUrl(uiState.bonusAppLink)
    }
}
