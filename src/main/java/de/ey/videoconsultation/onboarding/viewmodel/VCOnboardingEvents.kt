/*
 * Defines the navigation events the onboarding flow can emit.
 */
package de.ey.videoconsultation.onboarding.viewmodel

sealed interface VCOnboardingEvents {
    /**
     * A pluginId is optional because it has a fixed default.
     */
    data class NavigateToConsents(val pluginId: String = "de.quadetia.pro.videoconsultation") :
        VCOnboardingEvents

    data class NavigateToAlmedaWebView(val almedaUrl: String) : VCOnboardingEvents
}
