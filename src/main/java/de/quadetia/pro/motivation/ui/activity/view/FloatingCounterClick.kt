/*
 * A click callback usable as a plain no-argument function: each call records a tracking event,
 * then opens the dashboard screen.
 */
package de.quadetia.pro.motivation.ui.activity.view

import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

internal class FloatingCounterClick(
    private val onTrackEvent: (String, String, String) -> Unit,
    private val state: OverviewUiState,
    private val navigationHandler: OverviewScreenNavigationHandler,
) : () -> Unit {
    override fun invoke() {
        val label = state.uiConfig.floatingCounterButtonText
        // The label is the floating counter button text, read from the UI state on every call.
        onTrackEvent("MotivationOverView_GoToDashboard_Action", label, "Button/Link")
        navigationHandler.navigateToDashboard(MotivationDashboardScreenType.DashBoard)
    }
}
