/*
 * Main navigation event carrying the plugin id whose consent listing is requested.
 */
package de.dorleto.plus.ga

internal data class NavigateToConsentListing(val pluginId: String) : MainNavigationEvent()
