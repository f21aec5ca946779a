/*
 * Discards a String; fills onReminderSelected, outside HomeScreenLambdas, in the empty-state
 * preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState20 =
    { _: String -> }
