/*
 * Backs the concern details screen. It reads a history id and symptom position from the navigation
 * arguments, looks up the matching potential illness, and fetches details for that illness's ICD
 * codes. The result is published as a StateFlow that starts at Loading and is set once to Success
 * or EmptyState. The view model also sends screen and tap analytics under fixed names and formats
 * links through the user common repository. Configs are loaded lazily on first access.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.concerndetails.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ConcernDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: ScalableNavigationRepository,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
) : ViewModel() {
    val concernDetailsPluginConfig by lazy { repository.getConcernDetailsConfig() }
    /**
     * Missing arguments fall back to an empty id and position -1, and these are passed unchanged
     * to getPotentialIllness.
     */
    private val historyId = savedStateHandle.get<String>("history_id") ?: ""
    private val symptomPosition = savedStateHandle.get<Int>("symptom_position") ?: -1
    /**
     * This is a Lazy object rather than a delegate, so callers read .value. The first read, in
     * init, forces the lookup during construction.
     */
    val potentialIllnessModel = lazy { repository.getPotentialIllness(symptomPosition, historyId) }

    private val mutableState = MutableStateFlow<ConcernDetailsResponseState>(ConcernDetailsResponseState.Loading)
    val state: StateFlow<ConcernDetailsResponseState> = mutableState.asStateFlow()

    val homeRemedyErrorScreenConfig by lazy { repository.getHomeRemediesErrorConfig() }

    init {
        // The screen view is tracked once each time a view model is created.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResultDetail",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
        // With no codes, EmptyState is set synchronously, so the state leaves Loading before the
        // constructor returns.
        if (potentialIllnessModel.value.icdCode.isNotEmpty())
            viewModelScope.launch {
                // The codes are sent as one comma-separated string, for example ["A1", "B2"]
                // becomes "A1,B2".
                val model = repository.fetchConcernDetails(potentialIllnessModel.value.icdCode.joinToString(","))
                if (model != null)
                    mutableState.value = ConcernDetailsResponseState.Success(model)
                else
                    mutableState.value = ConcernDetailsResponseState.EmptyState
            }
        else
            mutableState.value = ConcernDetailsResponseState.EmptyState
    }

    /**
     * Tracks a tap on the details page: the action name, the tapped element's title and its
     * display type.
     */
    fun trackConcernDetailsActions(action: String, title: String, displayType: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "ScalableNavigation_YourDomain_MieneAnliegenSymptomCheckResultDetail",
                    action = action,
                    contentType = "de.quadetia.pro.scalablenavigation",
                    contentTypeValue = title,
                    displayType = displayType
                )
            )
        )
    }

    /**
     * Formatting is left entirely to the user common repository.
     */
    fun getFormattedUrlForNavigation(url: String): String = userCommonRepository.formatLink(url)

    /**
     * Tracks the home remedies error screen; the error view calls it each time it is composed.
     */
    fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_HouseholdRemedies_Error",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )
    }
}
