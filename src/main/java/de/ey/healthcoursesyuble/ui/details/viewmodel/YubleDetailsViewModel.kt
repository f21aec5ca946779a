package de.ey.healthcoursesyuble.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.healthcoursesyuble.data.repository.YubleRepository
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.details.model.CourseDetailsModel
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Yuble HealthCourse details screen
 */
@HiltViewModel
class YubleDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repository: YubleRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {
    private val repository: YubleRepository = repository

    /**
     * Read on first access and then cached for the ViewModel's lifetime.
     */
    val healthCourseDetailsFromConfig by lazy { this.repository.getDetailScreenConfig() }

    /**
     * A missing course_id argument becomes an empty id rather than null; the lookup below still
     * runs with it.
     */
    private val courseId: String = savedStateHandle.get<String>("course_id") ?: ""

    /**
     * Sealed interface representing the different states of the screen
     */
    sealed interface DetailState {
        /** Initial loading state */
        object Loading : DetailState

        /** Success state with loaded data */
        data class Success(
            val details: CourseDetailsModel
        ) : DetailState

        /** Empty state when no course details are available */
        object EmptyCoursesState : DetailState
    }

    /** Mutable state flow for internal state management */
    private val mutableState = MutableStateFlow<DetailState>(DetailState.Loading)

    /** Public immutable state flow for UI observation */
    val state: StateFlow<DetailState> = mutableState.asStateFlow()

    init {
        // Tracked once per ViewModel instance, so configuration changes that keep the ViewModel do
        // not repeat the screen event.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView_Details",
                plugin = "de.quadetia.pro.healthcoursesyuble"
            )
        )
        // Load the course details on creation
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared;
            // state stays Loading until it returns.
            val details = this@YubleDetailsViewModel.repository.fetchCourseDetails(courseId)
            // A null result maps to EmptyCoursesState, so a completed lookup never leaves the
            // screen on Loading.
            if (details != null) {
                mutableState.value = DetailState.Success(details)
            } else {
                mutableState.value = DetailState.EmptyCoursesState
            }
        }
    }

    /**
     * Sends an event the screen builds (button actions, the error screen view) to analytics.
     */
    fun analytics(event: AnalyticsEvents) {
        analyticsManager.trackEvent(event)
    }
}
