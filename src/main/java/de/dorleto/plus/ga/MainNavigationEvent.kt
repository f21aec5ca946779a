package de.dorleto.plus.ga

/**
 * A navigation request that MainViewModel emits and MainActivity carries out.
 */
sealed class MainNavigationEvent
