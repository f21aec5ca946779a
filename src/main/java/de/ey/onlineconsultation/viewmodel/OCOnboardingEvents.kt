/*
 * Navigation requests raised by onboarding: open a web view at a given URL, or open consents or
 * login, each tagged with a plugin id that defaults to the same constant.
 */
package de.ey.onlineconsultation.viewmodel

sealed interface OCOnboardingEvents {
    data class NavigateToDocDirectWebView(val docDirectUrl: String) : OCOnboardingEvents
    data class NavigateToConsents(val pluginId : String = "de.quadetia.pro.onlineconsultation") : OCOnboardingEvents
    data class NavigateToLoginWebView(val pluginId : String = "de.quadetia.pro.onlineconsultation") : OCOnboardingEvents

}
