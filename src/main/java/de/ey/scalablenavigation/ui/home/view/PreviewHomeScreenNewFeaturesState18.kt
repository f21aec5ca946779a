/*
 * Singleton String callback that does nothing, supplied as onMediathekTileItemClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState18 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
