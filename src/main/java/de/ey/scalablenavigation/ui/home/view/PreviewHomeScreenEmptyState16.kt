/*
 * Ignores its Boolean argument; supplied as updateIsUserScrollInProcess to the empty-state
 * preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState16 = { _: Boolean -> }
