/*
 * Singleton Boolean callback with an empty body, passed as onNewFeatureDialogShown.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState14 : Function0<Unit> {
  override fun invoke() {
  }
}
