/*
 * Accepts a String and discards it, so invoking it has no effect.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenNewFeaturesState1 =
    { _: String -> }
