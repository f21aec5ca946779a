/*
 * Singleton no-argument callback that does nothing, supplied as onReminderOverviewButtonClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState4 : Function0<Unit> {
  override fun invoke() {
  }
}
