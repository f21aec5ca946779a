/*
 * Singleton String-to-Unit callback that does nothing; supplied as onReminderCardContentClick.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState13 : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
  }
}
