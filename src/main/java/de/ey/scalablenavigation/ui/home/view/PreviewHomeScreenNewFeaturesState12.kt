/*
 * Empty no-argument lambda of type () -> Unit that performs no action.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenNewFeaturesState12 = { }
