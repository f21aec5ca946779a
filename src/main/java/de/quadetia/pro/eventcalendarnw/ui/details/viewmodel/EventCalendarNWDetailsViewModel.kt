/*
 * Loads one event's details for a details screen and publishes them through a state flow. The
 * event id is read from the saved state under "event_id". On construction a coroutine asks the
 * repository for that event and maps the result into a display model with a pill title and color.
 * It then sets Success, or EmptyDetailState when the repository returns null. The screen config is
 * fetched from the repository lazily, and all screen and track events go through the injected
 * analytics manager.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.pill.LightGreen
import de.ey.opencontract.uicomponents.pill.SandColor
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepository
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventCalenderNWScreenUIConfig
import de.quadetia.pro.eventcalendarnw.ui.details.model.EventDetailsModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventCalendarNWDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repositoryImpl: EventCalendarNWRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager,
    val userCommonRepository: UserCommonRepository
) : ViewModel() {

    private val repository: EventCalendarNWRepository = repositoryImpl
    /**
     * The repository's screen config is fetched at most once per view model, on the first
     * getUiConfig call, and that same object is reused afterwards.
     */
    private val uiConfigLazy = lazy { repository.getDetailsScreenConfig() }
    /**
     * Holds Loading from construction until the init coroutine stores either Success or
     * EmptyDetailState.
     */
    private val mutableState = MutableStateFlow<DetailState>(DetailState.Loading)
    companion object {
        // Declared in the companion, so it has no instance of its own and takes the view model
        // explicitly to reach its analytics manager. The event category and plugin id are fixed
        // here, and only the page instance and content type vary per call.
        fun trackEvent(
            analyticsViewModel: EventCalendarNWDetailsViewModel,
            pageInstance: String,
            contentTypeValue: String,
        ) {
            val appData = AnalyticsEventData(
                "EventCalendar_OverView_Details",
                pageInstance,
                "de.quadetia.pro.eventcalendaraokplus",
                contentTypeValue,
                displayType = "Icon",
            )
            val event = AnalyticsEvents.AnalyticsTrackEvent(appData)
            analyticsViewModel.analyticsManager.trackEvent(event)
        }
    }
    /**
     * The flow moves from Loading to exactly one of the other two states; nothing in this class
     * sets Loading again.
     */
    sealed interface DetailState {
        data object EmptyDetailState : DetailState
        data object Loading : DetailState
        data class Success(val details: EventDetailsModel) : DetailState
    }

    val state: StateFlow<DetailState> = mutableState.asStateFlow()

    /**
     * A missing argument falls back to an empty id, which is still passed to the fetch instead of
     * skipping it.
     */
    private val eventId: String = savedStateHandle.get<String>("event_id") ?: ""

    fun getUiConfig(): EventCalenderNWScreenUIConfig = uiConfigLazy.value

    /**
     * Tracks the details error screen; the error view calls it once each time it is shown.
     */
    fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView_Details_Error",
                plugin = "de.quadetia.pro.eventcalendaraokplus"
            )
        )
    }

    init {
        viewModelScope.launch {
            repository.fetchEventDetailsForAokPlus(eventId)?.let { details ->
                val pill = if (details.priceChip) {
                    getUiConfig().priceChipTitle
                } else {
                    getUiConfig().pill
                }
                mutableState.value =
                    DetailState.Success(
                        EventDetailsModel(
                            city = details.city,
                            contactName = details.contactName,
                            contactEmail = details.contactEmail,
                            contactNumber = details.contactNumber,
                            dates = details.dates,
                            description = details.description,
                            endTime = details.endTime,
                            id = details.id,
                            imageUrl = details.imageUrl,
                            isOnline = details.isOnline,
                            postalCode = details.postalCode,
                            providerName = details.providerName,
                            startDate = details.startDate,
                            startTime = details.startTime,
                            state = details.state,
                            stateTitle = details.stateTitle,
                            streetFull = details.streetFull,
                            title = details.title,
                            bookingUrl = details.bookingUrl,
                            name = details.name,
                            contactDescription = details.contactDescription,
                            priceChip = details.priceChip,
                            pillTitle = pill,
                            pillColor = if (details.priceChip) SandColor else LightGreen,
                            // The contact section is shown once any contact detail is present
                            isContactDetailsGiven = details.contactName.isNotEmpty() || details.contactDescription.isNotEmpty() || details.contactNumber.isNotEmpty() || details.contactEmail.isNotEmpty()
                        )
                    )
            } ?: run {
                // Reached only when the fetch returns null.
                mutableState.value = DetailState.EmptyDetailState
            }

        }
        // launch does not wait for the fetch, so this screen event does not depend on the details
        // loading or on whether any were found.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView_Details",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "eventCalendarDetail",
            )
        )
    }
}
