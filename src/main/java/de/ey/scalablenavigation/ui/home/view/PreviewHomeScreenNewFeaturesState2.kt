/*
 * Singleton no-argument callback that does nothing, supplied as onFavoritesEntryAction.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState2 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
