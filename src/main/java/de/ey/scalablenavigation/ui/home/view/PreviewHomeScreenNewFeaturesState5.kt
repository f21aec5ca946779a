/*
 * Singleton String callback with an empty body, passed as onMediathekTileCtaClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState5 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
