/*
 * Closed set of events: show a dialog, navigate to consent for a plugin id, or open a web view
 * URL.
 */
package de.ey.symptomcheck.ui.homepage.viewmodel

sealed interface SymptomCheckEvents {
    object ShowDialog : SymptomCheckEvents
    data class NavigateToConsent(val pluginId: String = "de.quadetia.pro.symptomcheck") : SymptomCheckEvents
    data class NavigateToDocyetWebView(val docyetUrl: String) : SymptomCheckEvents
}
