/*
 * Drives the health course details screen. On creation it reads an event id from the saved
 * navigation state and starts a coroutine that loads that course from the repository. It publishes
 * the outcome through a StateFlow that begins at Loading. Also at creation it sends one
 * screen-view analytics event, and it offers methods that forward user actions and error-screen
 * views to the analytics manager. The screen configuration comes from the repository lazily, on
 * the first read of uiConfig.
 */
package de.quadetia.pro.healthcoursenw.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepository
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.details.model.CourseDetailsModel
import de.quadetia.pro.healthcoursenw.ui.details.model.HealthCourseNwScreenUIConfig

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HealthCourseNwDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repository: HealthCourseNwRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Re-stores the injected implementation under the interface type, so the rest of the class
     * only calls interface methods.
     */
    private val repository: HealthCourseNwRepository = repository

    /**
     * lazy with the default mode computes this once, on first read, in a synchronized way, and
     * then returns the cached value.
     */
    val uiConfig: HealthCourseNwScreenUIConfig by lazy { repository.getHealthCourseNwScreenUiConfig() }

    private val _state = MutableStateFlow<DetailState>(DetailState.Loading)
    val state: StateFlow<DetailState> = _state.asStateFlow()
    /**
     * A missing "event_id" key becomes an empty string, which is passed to the fetch unchanged.
     */
    private val eventId: String = savedStateHandle["event_id"] ?: ""

    init {
        viewModelScope.launch {
            viewModelScope.launch {
                // A non-null result becomes Success carrying the details, and null becomes
                // EmptyDetailState. The state leaves Loading only when the fetch returns.
                repository.fetchCourseDetailsForNW(eventId)?.let {
                    _state.value = DetailState.Success(it)
                } ?: run {
                    _state.value = DetailState.EmptyDetailState
                }
            }
        }

        // Runs in init, so it fires once per ViewModel instance rather than once per composition.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView_Details",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "healthCourseDetail",
            )
        )
    }

    /**
     * The screen name and contentType are fixed. extraValue is sent as appExitType, and both
     * optional values default to null.
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String, contentTargetUrl: String? = null, extraValue: String? = null) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourse_OverView_Details",
                    action = action,
                    contentType = "de.quadetia.pro.eventcalendaraokplus",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    contentTargetUrl = contentTargetUrl,
                    appExitType = extraValue
                )
            )
        )
    }

    /**
     * Tracks the details error screen; the error view calls it each time it is composed.
     */
    fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView_Details_Error",
                plugin = "de.quadetia.pro.eventcalendaraokplus"
            )
        )
    }

    /**
     * Loading is the initial value, Success wraps fetched details, and EmptyDetailState marks a
     * null fetch result.
     */
    sealed interface DetailState {
        object Loading : DetailState
        data class Success(val details: CourseDetailsModel) : DetailState
        object EmptyDetailState : DetailState
    }
}
