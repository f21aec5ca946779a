/*
 * Ignores its String argument; supplied as requestTemporaryDriveConfirm in the empty-state
 * preview.
 */
package de.ey.scalablenavigation.ui.home.view

internal val PreviewHomeScreenEmptyState2 =
    { _: String -> }
