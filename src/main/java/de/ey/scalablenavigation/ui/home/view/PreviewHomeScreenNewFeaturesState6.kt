/*
 * Singleton String-to-Unit function that does nothing, supplied as getReminderDaysLabel.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState6 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
