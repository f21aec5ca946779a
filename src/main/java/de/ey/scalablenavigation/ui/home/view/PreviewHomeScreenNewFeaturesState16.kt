/*
 * Singleton Boolean callback with an empty body, passed as onDeclineReminderPermission.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState16 : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
  }
}
