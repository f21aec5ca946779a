/*
 * A sealed base whose subclasses must share this package and module, so a when over it can be
 * exhaustive.
 */
package de.ey.challenge.overview.viewmodel

sealed class OverViewNavigationEvent
