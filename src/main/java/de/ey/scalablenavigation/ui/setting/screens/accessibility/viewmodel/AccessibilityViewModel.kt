/*
 * Backs the accessibility settings screen with analytics and configuration. Creating the view
 * model logs one screen view, and later user actions go through trackEvent, which wraps the
 * caller's action, value and display type in a fixed screen name and content type. Links are
 * passed through the common repository's formatter before navigation.
 */
package de.ey.scalablenavigation.ui.setting.screens.accessibility.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import javax.inject.Inject

@HiltViewModel
class AccessibilityViewModel @Inject internal constructor(

    val userCommonRepository: UserCommonRepository,
    internal val analyticsManager: OCAnalyticsManager,
    scalableNavigationRepository: ScalableNavigationRepository

) : ViewModel() {

    /**
     * Read from the repository on first access and cached for the view model's lifetime, so later
     * changes in the repository are not picked up.
     */
    val accessibilityPluginConfig by lazy { scalableNavigationRepository.getAccessibilityConfig() }

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Settings_SettingsAccessibility",
                plugin = "de.example.pro.scalablenavigation"
            )
        )
    }

    /**
     * The plugin identifier goes into contentType here, whereas the screen event in init passes it
     * as plugin.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String) {
        val data = AnalyticsEventData(
            screenName = "ScalableNavigation_Settings_SettingsAccessibility",
            action = action,
            contentType = "de.example.pro.scalablenavigation",
            contentTypeValue = contentTypeValue,
            displayType = displayType
        )

        val event = AnalyticsEvents.AnalyticsTrackEvent(data)
        analyticsManager.trackEvent(event)
    }

    /**
     * The link as the external link navigator opens it, with the tracking parameters the common
     * repository adds.
     */
    fun getFormattedUrlForNavigation(url: String): String = userCommonRepository.formatLink(url)
}
