/*
 * Singleton function taking a HomeContentFeedData item; its invoke ignores the argument and
 * returns Unit.
 */
package de.ey.scalablenavigation.ui.home.view

import de.ey.scalablenavigation.ui.home.model.HomeContentFeedData

internal object PreviewHomeScreenSuccessState10 : Function1<HomeContentFeedData, Unit> {
  override fun invoke(it: HomeContentFeedData) {
  }
}
