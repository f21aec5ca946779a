/*
 * Backs the event details info screen by exposing the info UI config taken from the event calendar
 * repository and by logging a screen view to analytics. The config is fetched on the first read of
 * the lazy property, not when the ViewModel is built.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.info.viewModel

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepositoryImpl

import javax.inject.Inject

@HiltViewModel
class EventDetailsInfoViewModel @Inject internal constructor(
    private val eventCalendarRepository: EventCalendarAokPlusRepositoryImpl,
    internal val userCommonRepository: UserCommonRepository,
    analyticsManager:OCAnalyticsManager
) : ViewModel() {
    /**
     * This holds a Lazy rather than the config itself, so callers read `.value`; the repository
     * call runs once and its result is cached for this ViewModel.
     */
    val healthCourseDetailsInfoConfig = lazy { eventCalendarRepository.getInfoUiConfig() }

    /**
     * Because this runs in init, the screen view is tracked once per ViewModel instance, and a
     * ViewModel kept across configuration changes does not track again.
     */
    init {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("EventCalendar_Details_Info",
            plugin = "de.quadetia.pro.eventcalendaraokplus", customEvents = "eventCalendarDetail"))
    }
}
