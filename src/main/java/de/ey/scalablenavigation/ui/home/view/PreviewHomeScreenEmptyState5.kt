package de.ey.scalablenavigation.ui.home.view

/**
 * Fills launchBonusBottom in the empty-state preview; its String argument is ignored.
 */
internal val PreviewHomeScreenEmptyState5 =
    { _: String ->
        // This lambda is intentionally left empty in the preview.
        // It serves as a placeholder to satisfy parameter requirements for the composable being previewed.
    }
