/*
 * Singleton main navigation event with no data that requests Aok selection.
 */
package de.dorleto.plus.ga

public object NavigateToAokSelection : MainNavigationEvent()
