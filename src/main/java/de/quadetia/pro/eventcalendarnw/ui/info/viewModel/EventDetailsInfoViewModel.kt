/*
 * Hilt-injected view model for the event details info screen; it reports a screen-view analytics
 * event when created and exposes the info configuration read from the event calendar repository.
 */
package de.quadetia.pro.eventcalendarnw.ui.info.viewModel

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import javax.inject.Inject

@HiltViewModel
class EventDetailsInfoViewModel @Inject internal constructor(
    private val eventCalendarRepository: EventCalendarNWRepositoryImpl,
   val userCommonRepository:  UserCommonRepository,
   analyticsManager: OCAnalyticsManager) : ViewModel() {

    init {
        // Runs once per instance, and since a ViewModel outlives configuration changes, a rotation
        // does not track the screen again.
        analyticsManager.trackEvent(event = AnalyticsEvents.AnalyticsTrackScreen(screenName = "EventCalendar_Details_Info",plugin = "de.quadetia.pro.eventcalendaraokplus", customEvents = "eventCalendarDetail"))

    }
    /**
     * Lazy, so the repository is queried only on first access and the result is kept for the view
     * model's lifetime.
     */
    val healthCourseDetailsInfoConfig by lazy {
        eventCalendarRepository.getEventDetailsInfoConfig()
    }



}
