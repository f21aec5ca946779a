/*
 * Builds a calendar insert intent from a successfully loaded course, starts the system calendar
 * with it, and then calls onCalendarClick. The class is itself a no-argument function, so an
 * instance can be handed straight to a click handler. Invoking it does nothing unless the state is
 * Success. The event runs from the first sorted date's start to the last sorted date's end. The
 * contact data, times and booking link go into the description, and the address becomes the
 * location.
 */
package de.quadetia.pro.healthcoursenw.ui.details.view

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import de.quadetia.pro.healthcoursenw.common.CourseTimes
import de.quadetia.pro.healthcoursenw.ui.details.viewmodel.HealthCourseNwDetailsViewModel.DetailState
import java.text.SimpleDateFormat
import java.util.Locale

internal class AddToCalendarAction(
    private val state: DetailState,
    private val context: Context,
    private val onCalendarClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state is DetailState.Success) {
            val healthCourseEvent = state.details
            // The span runs from the start of the earliest date to the end of the latest. The
            // "dd.MM.yyyy" dates are compared as year, month and day.
            val sortedDates =
                healthCourseEvent.dates.sortedBy { it.startDate.split('.').reversed().joinToString(".") }
            val courseTimes = if (sortedDates.isNotEmpty()) {
                val startTime = sortedDates.first()
                val endTime = sortedDates.last()
                CourseTimes(
                    startDate = startTime.startDate,
                    startTime = startTime.startTime,
                    endDate = endTime.endDate,
                    endTime = endTime.endTime
                )
            } else {
                // With no dates all four fields are empty, so the text to parse is a lone space,
                // parsing throws, and the fallback window below is used.
                CourseTimes("", "", "", "")
            }
            val startDate = courseTimes.startDate
            val endDate = courseTimes.endDate
            val contactName = healthCourseEvent.contactName
            val contactEMail = healthCourseEvent.contactEmail
            val contactTelephone = healthCourseEvent.contactNumber
            val startTime = courseTimes.startTime
            val endTime = courseTimes.endTime
            val url = healthCourseEvent.bookingUrl
            val description =
                "$contactName\n$contactEMail\n$contactTelephone\n\nBeginn: $startTime Uhr\nEnde: $endTime Uhr\n\n$url"
            val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            // Both values are read as "dd.MM.yyyy HH:mm" in the device's default time zone. An
            // unparsable start or end throws, and the event then runs from now for one hour, which
            // is 60 * 60 * 1000 = 3,600,000 ms.
            val (beginTime, endTimeMillis) = try {
                val begin =
                    simpleDateFormat.parse("$startDate $startTime")?.time ?: System.currentTimeMillis()
                val end = simpleDateFormat.parse("$endDate $endTime")?.time
                    ?: (begin + 60 * 60 * 1000)
                begin to end
            } catch (ignored: Exception) {
                ignored.localizedMessage
                val begin = System.currentTimeMillis()
                val end = System.currentTimeMillis() + (60 * 60 * 1000)
                begin to end
            }
            val title = healthCourseEvent.title
            val street: String = healthCourseEvent.streetFull
            val town: String = healthCourseEvent.city
            // The location is street, then town, then postal code, each separated by a comma and a
            // space.
            val location = "$street, $town, ${healthCourseEvent.postalCode}"
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
            // If the activity can't be started, for example when no app handles the intent, the
            // exception is only logged. onCalendarClick still runs afterwards.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            onCalendarClick()
        }
    }
}
