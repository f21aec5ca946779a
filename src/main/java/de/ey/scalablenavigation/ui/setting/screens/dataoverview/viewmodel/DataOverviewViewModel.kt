/*
 * Holds the view model for the data overview settings screen. The screen config is read from the
 * repository only when pluginConfigLazy is first accessed, not when the view model is built. A
 * fixed map ties two item keys to navigation route paths. Construction logs one screen-view
 * analytics event per instance.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.ui.setting.screens.dataoverview.viewmodel.model.DataOverviewPluginConfig
import javax.inject.Inject

@HiltViewModel
class DataOverviewViewModel @Inject internal constructor(
    val scalableNavRepository: ScalableNavigationRepository,
    internal val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Calling pluginConfigLazy.value runs the repository call once and caches the result for this
     * instance.
     */
    val pluginConfigLazy: Lazy<DataOverviewPluginConfig> = lazy {
        scalableNavRepository.getDataOverviewConfig()
    }

    /**
     * Maps key strings to route paths. A key missing from the map gives null on lookup.
     */
    val routes = mapOf("dataExport" to "scalablenavigation/settings/data_export",
        "dataDelete" to "scalablenavigation/settings/data_delete"
    )

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_Settings_DataOverview",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }

}
