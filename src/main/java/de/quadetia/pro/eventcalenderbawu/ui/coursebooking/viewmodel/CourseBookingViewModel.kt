/*
 * Drives the course booking screen: on creation it logs a screen view and loads the event's
 * details, and on request it sends a booking built from the stored user profile plus the entered
 * contact data. Screen state is one MutableStateFlow of CourseBookingModel, replaced through
 * copy() and exposed read-only as uiState. A successful booking flips the separate Compose state
 * bookingSuccess, while failures raise dialogs through the flow.
 */
package de.quadetia.pro.eventcalenderbawu.ui.coursebooking.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserProfile
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.quadetia.pro.eventcalenderbawu.data.model.request.CourseBookingPostRequest
import de.quadetia.pro.eventcalenderbawu.data.model.response.BookingCourseResponseCodeTypes
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepository
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CourseBookingViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    eventCalenderRepositoryImpl: EventCalenderRepositoryImpl,
    val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository
) : ViewModel() {


    /**
     * Holds the injected implementation under its interface type, so this class calls only
     * EventCalenderRepository methods.
     */
    val eventCalenderRepository: EventCalenderRepository = eventCalenderRepositoryImpl

    val mutableUiState = MutableStateFlow(CourseBookingModel())
     val uiState: StateFlow<CourseBookingModel> = mutableUiState.asStateFlow()

    /**
     * The repository call runs on the first access to value, and that result is reused for the
     * life of the view model.
     */
    val courseBookingConfig = lazy {
        eventCalenderRepository.getCourseBookingUiConfig()
    }

    private val masterDataManager: OCMasterDataManagerImpl = OCMasterDataManagerImpl.instance

    /**
     * Navigation argument, falling back to an empty string when absent; it is passed unchanged to
     * both repository calls.
     */
    private val eventId: String = savedStateHandle["event_id"] ?: ""

    val bookingSuccess = mutableStateOf(false)


    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourseBawu_CourseBooking",
                plugin = "de.quadetia.pro.eventcalenderbawu"
            )
        )
        // fetchEventDetails suspends, so it needs a coroutine; launching here starts the load as
        // soon as the view model is created.
        viewModelScope.launch {
            fetchEventDetails()
        }
    }



    fun bookCourse() {
        // Loading is set before the request is built and sent, and is cleared in the coroutine
        // once the repository answers.
        mutableUiState.value = uiState.value.copy(isLoading = true)
        // Profile data from the master data, plus the contact data entered in the form
        val bookingRequest = CourseBookingPostRequest(
            bookingGender = masterDataManager.getUserProfile().salutation,
            bookingFirstName = masterDataManager.getUserProfile().firstName,
            bookingLastName = masterDataManager.getUserProfile().lastName,
            bookingStreet = masterDataManager.getUserProfile().street,
            bookingStreetNumber = masterDataManager.getUserProfile().houseNumber,
            bookingPostcode = masterDataManager.getUserProfile().postalCode,
            bookingCity = masterDataManager.getUserProfile().city,
            bookingBirthDate = masterDataManager.getUserProfile().birthDate,
            bookingEmail = uiState.value.emailText,
            bookingPhone = uiState.value.phoneText,
            bookingKvnr = masterDataManager.getUserProfile().insuranceNumber,
            note = "QUADETIA"
        )
        viewModelScope.launch {
            val bookingResponse = eventCalenderRepository.bookCourse(bookingRequest, eventId)
            // Copies uiState.value as it stands after the suspension, so edits made while waiting,
            // such as new email text, are kept.
            mutableUiState.value = uiState.value.copy(isLoading = false)
            // Only these three codes change the screen; any other code just ends loading, with no
            // dialog and no success flag.
            when (bookingResponse) {
                BookingCourseResponseCodeTypes.Booked -> bookingSuccess.value = true
                BookingCourseResponseCodeTypes.Failed -> mutableUiState.value = mutableUiState.value.copy(errorDialogVisible = true)
                BookingCourseResponseCodeTypes.AlreadyBooked -> mutableUiState.value = mutableUiState.value.copy(alreadyRequestedDialogVisible = true)
                else -> {}
            }
        }
    }

     suspend fun fetchEventDetails()  {
       val response =  eventCalenderRepository.fetchEventDetails(eventId)
       // A null response stores false and any other stores true, so null in the model means the
       // load has not finished yet.
       if (response != null) {
           mutableUiState.value = uiState.value.copy(eventFetchedSuccess = true)
       } else {
           mutableUiState.value = uiState.value.copy(eventFetchedSuccess = false)
       }
    }


}
