/*
 * Handles the banner's connect button. It logs the tap labelled with the banner's primary text,
 * then calls onConnect.
 */
package de.ey.challenge.goallisting.view

internal class GoalListingContainerConnect(
    private val tracker: (String, String, String) -> Unit,
    private val uiState: GoalListingOverviewUIState,
    private val onConnect: () -> Unit
) : () -> Unit {
    override fun invoke() {
        tracker.invoke("Challenge_GoalList_FitnessBandConnect_Action",
            "Button",
            uiState.bannerConfigs.primary
        )

        onConnect.invoke()
    }
}
