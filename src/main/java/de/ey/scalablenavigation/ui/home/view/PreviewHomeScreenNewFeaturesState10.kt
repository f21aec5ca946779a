/*
 * Takes a HomeContentFeedData value and ignores it, doing nothing when called.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData

internal val PreviewHomeScreenNewFeaturesState10 =
    { _: HomeContentFeedData -> }
