/*
 * Singleton no-argument callback with an empty body, passed as navigateToReminderCreation.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState9 : Function0<Unit> {
  override fun invoke() {
  }
}
