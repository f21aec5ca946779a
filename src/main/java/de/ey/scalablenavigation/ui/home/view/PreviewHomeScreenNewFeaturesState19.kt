/*
 * Singleton no-argument callback with an empty body, passed as onAddNewReminderButtonClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState19 : Function0<Unit> {
  override fun invoke() {
  }
}
