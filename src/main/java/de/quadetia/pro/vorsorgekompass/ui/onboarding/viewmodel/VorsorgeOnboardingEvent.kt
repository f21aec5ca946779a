/*
 * One-off navigation events: go to the start screen or open a given deep link.
 */
package de.quadetia.pro.vorsorgekompass.ui.onboarding.viewmodel

sealed interface VorsorgeOnboardingEvent {
    object NavigateToStartScreen : VorsorgeOnboardingEvent
    data class NavigateToDeepLink(val deepLink: String) : VorsorgeOnboardingEvent
}
