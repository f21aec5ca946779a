/*
 * Builds a suspend block that, when run, forwards the SPORTS challenge type and the event's
 * sportsEnabled flag to onNavigate.
 */
package de.ey.challenge.overview.view

import de.ey.challenge.common.ChallengeType
import de.ey.challenge.overview.viewmodel.NavigateToSports
import de.ey.challenge.overview.viewmodel.OverViewNavigationEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Building the block never inspects the event, so a non-NavigateToSports event only fails with a
 * cast exception once the block executes.
 */
internal fun OverviewScreenRouteSportsNavigation(
    onNavigate: (ChallengeType, Boolean) -> Unit,
    navigationEvent: OverViewNavigationEvent,
): suspend CoroutineScope.() -> Unit = {
    // Navigate to the Sports route, passing the event's flag
    onNavigate(ChallengeType.SPORTS, (navigationEvent as NavigateToSports).sportsEnabled)
}
