package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData

/**
 * Fills onClickTrackRide; it takes HomeContentFeedData, not a String, unlike its neighbours.
 */
internal val PreviewHomeScreenEmptyState10 =
    { _: HomeContentFeedData ->
        // This lambda is intentionally left empty in the preview.
        // It serves as a placeholder to satisfy parameter requirements for the composable being previewed.
    }
