/*
 * Builds a suspend block that, when run, forwards the FOOD challenge type and the event's
 * foodieEnabled flag to onNavigate.
 */
package de.ey.challenge.overview.view

import de.ey.challenge.common.ChallengeType
import de.ey.challenge.overview.viewmodel.NavigateToFoodie
import de.ey.challenge.overview.viewmodel.OverViewNavigationEvent
import kotlinx.coroutines.CoroutineScope

/**
 * The event is cast only when the returned block runs, so an event that is not NavigateToFoodie
 * throws then.
 */
internal fun OverviewScreenRouteFoodNavigation(
    onNavigate: (ChallengeType, Boolean) -> Unit,
    navigationEvent: OverViewNavigationEvent,
): suspend CoroutineScope.() -> Unit = {
    // Navigate to the Food route, passing the event's flag
    onNavigate(ChallengeType.FOOD, (navigationEvent as NavigateToFoodie).foodieEnabled)
}
