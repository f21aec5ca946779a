/*
 * Actions the feature home page can emit: open a deep link, open a plugin, or log in first.
 */
package de.ey.scalablenavigation.ui.feature.viewmodel

sealed interface FeatureHomePageEvent {

    data class NavigateToDeepLink(val deepLink: String) : FeatureHomePageEvent

    data class NavigateToPlugin(val featureIdentifier: String) : FeatureHomePageEvent

    data class NavigateToLogin(val featureIdentifier: String) : FeatureHomePageEvent

}
