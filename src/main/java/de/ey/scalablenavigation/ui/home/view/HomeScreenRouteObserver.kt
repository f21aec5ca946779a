/*
 * On each ON_RESUME event, tracks a view of the home screen, then asks the view model to track
 * completed goals and to fetch completed challenges. Every other lifecycle event is ignored. The
 * observer holds no state of its own beyond the view model.
 */
package de.ey.scalablenavigation.ui.home.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel

@Suppress("Heading")
internal class HomeScreenRouteObserver(
    private val viewModel: HomeViewModel,
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Tracks the screen view and refreshes the home data each time the screen is resumed
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.analyticsManager.trackEvent(
                AnalyticsEvents.AnalyticsTrackScreen(
                    screenName = "ScalableNavigation_Home",
                    plugin = "com.example.app.scalablenavigation",
                ),
            )
            // The goals event is tracked before the fetch is started, on every resume.
            viewModel.trackCompletedGoalsEvent()
            viewModel.fetchCompletedChallenges()
        }
    }
}
