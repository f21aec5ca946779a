/*
 * Backs the imprint settings page: it records a screen-view analytics event on creation, exposes
 * the imprint configuration from the navigation repository, and passes links through the common
 * user repository before navigation.
 */
package de.ey.scalablenavigation.ui.setting.screens.imprint.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import javax.inject.Inject

@HiltViewModel
class ImprintViewModel @Inject internal constructor(
    private val userCommonRepository: UserCommonRepository,
    analyticsManager: OCAnalyticsManager,
    val repository: ScalableNavigationRepository,
) : ViewModel() {

    /**
     * The configuration is fetched on first access only and then reused for the lifetime of this
     * view model.
     */
    val imprintPluginText by lazy {
        repository.getImprintConfig()
    }

    init {
        // Tracking runs in the initializer, so it fires once per view model instance, independent
        // of how often the imprint text is read.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Settings_Imprint",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }

    /**
     * The link as the external link navigator opens it, with the tracking parameters the common
     * repository adds.
     */
    fun getFormattedUrlForNavigation(url: String): String = userCommonRepository.formatLink(url)
}
