/*
 * Singleton no-argument function with an empty body, passed as getReminderRepetitionInfoLabel.
 */
package de.ey.scalablenavigation.ui.home.view

internal object PreviewHomeScreenNewFeaturesState7 : Function0<Unit> {
  override fun invoke() {
  }
}
