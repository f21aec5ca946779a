/*
 * Accepts a HomeContentFeedData and discards it, giving the home screen preview an
 * onNavigateToFeedData callback that does nothing.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData

internal class PreviewDeeplinkPathErrorState10 : Function1<HomeContentFeedData, Unit> {
    override fun invoke(p1: HomeContentFeedData) {}

    companion object {
        val instance = PreviewDeeplinkPathErrorState10()
    }
}
