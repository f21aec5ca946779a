/*
 * Singleton String callback that does nothing, supplied to the preview's onDeleteReminder.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState17 : Function1<String, Unit> {
  override fun invoke(it: String) {
  }
}
