/*
 * Click handler for the weekly-goal button. It reports a tracking event that carries the button's
 * label, then navigates to the WeeklyGoal dashboard screen.
 */
package de.quadetia.pro.motivation.ui.activity.view

import de.quadetia.pro.motivation.navigation.MotivationDashboardScreenType
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.model.OverviewUiState

@Suppress("RedundantLambdaOrAnonymousObject")
internal class MotivationEditWeeklyGoalAction(
    private val trackAction: Function3<String,String,String,Unit>,
    private val labelSelector: Function1<OverviewUiState, String>,
    private val state: OverviewUiState,
    private val navigationHandler: OverviewScreenNavigationHandler
) : Function0<Unit> {
    override fun invoke() {
        // The label comes from the state captured at construction, not from state read at click
        // time. Tracking runs before navigation.
        labelSelector(state).let { label ->
            trackAction("MotivationOverView_EditWeeklyGoal_Action", label, "Button/Link")
        }
        navigationHandler.navigateToDashboard(MotivationDashboardScreenType.WeeklyGoal)
    }
}
