/*
 * Closed set of home-page events, so an exhaustive when needs no else branch.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import de.ey.commons.data.model.CompletedChallenges

sealed class HomePageEvent {
    data class NavigateToPlugin(val route: String) : HomePageEvent()
    data class NavigateToExternalWebView(val url: String) : HomePageEvent()
    data class NavigateToChallenges(val path: String) : HomePageEvent()
    /**
     * Needs no data, so one shared object instance suffices.
     */
    object ShowConsent : HomePageEvent()
    data class TrackCompletedChallenges(val completedChallenges: List<CompletedChallenges>) : HomePageEvent()
}
