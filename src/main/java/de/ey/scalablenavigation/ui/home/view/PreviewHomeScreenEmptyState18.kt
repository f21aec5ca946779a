/*
 * Discards its String argument; used as dismissReminderBottomSheet in the empty-state preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState18 = { _: String -> }
