/*
 * A navigation event for foodie that carries whether foodie is enabled.
 */
package de.ey.challenge.overview.viewmodel

class NavigateToFoodie(val foodieEnabled: Boolean) : OverViewNavigationEvent()
