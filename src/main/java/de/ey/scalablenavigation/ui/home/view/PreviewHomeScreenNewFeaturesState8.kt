/*
 * Singleton no-argument callback that does nothing, supplied as onSearchCtaClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState8 : Function0<Unit> {
  override fun invoke() {
  }
}
