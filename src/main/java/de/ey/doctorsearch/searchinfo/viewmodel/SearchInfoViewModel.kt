/*
 * Builds the info screen's text once, when the view model is created. It reports a screen view to
 * analytics, loads the plugin config, and publishes the resolved title and paragraph through a
 * read-only state flow. Nothing else in this class changes the state after init.
 */
package de.ey.doctorsearch.searchinfo.viewmodel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.doctorsearch.utils.loadPluginConfig
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SearchInfoViewModel @Inject internal constructor(
    analyticsManager: OCAnalyticsManager,
    pluginConfigManager: PluginConfigManager
) : ViewModel() {

    /**
     * The empty initial value is replaced inside init, before the constructor returns, so readers
     * of uiState only ever see the config-based texts.
     */
    private val mutableUiState = MutableStateFlow(SearchInfoUiState())
    val uiState: StateFlow<SearchInfoUiState> = mutableUiState.asStateFlow()

    init {
        // Runs once per view model instance, so a screen view is recorded each time a new instance
        // is created.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "DoctorSearch_DoctorDetails_Info",
                plugin = "de.quadetia.pro.doctorsearch"
            )
        )

        val config = loadPluginConfig(pluginConfigManager)
        // Missing texts in the plugin config fall back to empty strings
        val title = config.doctorDetailsView?.doctorDetailInfoPageTitle
            ?.let { it.resolveLocalizedString(null, null) } ?: ""
        val description = config.doctorDetailsView?.doctorDetailInfoPageParagraph
            ?.let { it.resolveLocalizedString(null, null) } ?: ""
        mutableUiState.value = SearchInfoUiState(
            searchInfoTitle = title,
            searchInfoDescription = description
        )
    }

}
