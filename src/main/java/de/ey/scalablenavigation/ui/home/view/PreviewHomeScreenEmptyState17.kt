package de.ey.scalablenavigation.ui.home.view

/**
 * Fills onRemoveCard in the empty-state preview; its String argument is ignored.
 */
internal val PreviewHomeScreenEmptyState17 =
    { _: String ->
        // This lambda is intentionally left empty in the preview.
        // It serves as a placeholder to satisfy parameter requirements for the composable being previewed.
    }
