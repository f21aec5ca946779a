/*
 * Supplies the more-info screen with its configuration, read from the navigation repository on
 * first access, and records a screen-view analytics event as soon as the view model is created.
 * Links from the screen are passed through the common user repository before navigation, and the
 * analytics manager is used only during construction.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.yourdomain.screens.moreinfo.viewmodel.model.MoreInfoConfig
import javax.inject.Inject

@HiltViewModel
class MoreInfoViewModel @Inject internal constructor(
    private val userCommonRepository: UserCommonRepository,
    analyticsManager: OCAnalyticsManager,
    private val scalableNavigationRepository: ScalableNavigationRepository,
) : ViewModel() {

    /**
     * The Lazy itself is exposed, so callers read value; the repository is queried on that first
     * read only and the result is kept for the view model's lifetime.
     */
    val moreInfoScreenConfig: Lazy<MoreInfoConfig> = lazy {
        scalableNavigationRepository.getMoreInfoConfig()
    }

    init {
        // Runs once per view model instance, so the screen event is tracked for each new instance.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_YourDomain_InformationPage",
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
