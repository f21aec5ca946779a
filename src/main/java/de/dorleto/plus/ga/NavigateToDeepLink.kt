/*
 * Main navigation event carrying a deep link string; equality compares the link.
 */
package de.dorleto.plus.ga

internal data class NavigateToDeepLink(val link: String) : MainNavigationEvent()
