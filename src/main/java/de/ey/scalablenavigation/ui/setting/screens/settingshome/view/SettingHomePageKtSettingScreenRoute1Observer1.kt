/*
 * Lifecycle observer that records a screen-view analytics event for the settings screen through
 * the view model's analytics manager when its owner resumes.
 */
package de.ey.scalablenavigation.ui.setting.screens.settingshome.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.scalablenavigation.ui.setting.screens.settingshome.viewmodel.SettingViewModel

private class SettingHomePageKtSettingScreenRoute1Observer1(
  private val viewModel: SettingViewModel
) : LifecycleEventObserver {
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Each resume logs a new event, including repeated resumes of the same owner, and every other
    // event is ignored.
    if (event == Lifecycle.Event.ON_RESUME) {
      viewModel.analyticsManager.trackEvent(
          AnalyticsEvents.AnalyticsTrackScreen(
              screenName = "ScalableNavigation_Settings", plugin = "de.quadetia.pro.scalablenavigation"))
    }
  }
}
