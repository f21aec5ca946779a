/*
 * Singleton main navigation event with no data, targeting login.
 */
package de.dorleto.plus.ga

internal object NavigateToLogin : MainNavigationEvent()
