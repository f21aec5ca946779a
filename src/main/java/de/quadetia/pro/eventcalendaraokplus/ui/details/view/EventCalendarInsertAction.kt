package de.quadetia.pro.eventcalendaraokplus.ui.details.view

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import de.quadetia.pro.eventcalendaraokplus.common.EventTimes
import de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel.EventCalendarAokPlusDetailsViewModel.DetailState
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Creates a lambda action for inserting an event into the device calendar.
 *
 * This function builds an Intent with event details and starts an activity
 * to add the event to the user's calendar.
 *
 * @param context Used to start the calendar intent.
 * @param state The current detail state to extract event data from.
 * @param onDone Callback invoked after the action.
 *
 * @return A lambda to trigger the calendar insert action.
 */
fun eventCalendarInsertAction(
    context: Context,
    state: DetailState,
    onDone: () -> Unit
): () -> Unit {
    return {
        // The state is captured when the lambda is built. Running it with any state other than
        // Success throws ClassCastException.
        val success = state as DetailState.Success
        val details = success.details

        // The event runs from the first entry's start to the last entry's end after sorting. With
        // a single date, both ends come from the same entry.
        val sortedDates = details.dates.sortedBy { it.startDate }
        val firstDate = sortedDates.firstOrNull()
        val lastDate = sortedDates.lastOrNull()

        val eventInfo = if (firstDate != null && lastDate != null) {
            EventTimes(
                startDate = firstDate.startDate,
                startTime = firstDate.startTime,
                endDate = lastDate.endDate,
                endTime = lastDate.endTime
            )
        } else {
            // With no dates, the parse below throws, so the event falls back to a one-hour slot
            // starting now.
            EventTimes("", "", "", "")
        }

        val description = details.contactName + "\n" +
                details.contactEmail + "\n" +
                details.contactNumber + "\n\n" +
                "Beginn: " + eventInfo.startTime + " Uhr\n" +
                "Ende: " + eventInfo.endTime + " Uhr\n\n" +
                details.bookingUrl

        // Date and time strings are joined as "dd.MM.yyyy HH:mm" and read in the device's default
        // time zone.
        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val (beginTime, endTime) = try {
            val start = sdf.parse("${eventInfo.startDate} ${eventInfo.startTime}")?.time
                ?: System.currentTimeMillis()
            // If the end yields no value, it defaults to one hour (3,600,000 ms) after the start.
            val end = sdf.parse("${eventInfo.endDate} ${eventInfo.endTime}")?.time
                ?: (start + 60 * 60 * 1000)
            start to end
        } catch (ex: Exception) {
            ex.printStackTrace()
            System.currentTimeMillis() to System.currentTimeMillis() + 60 * 60 * 1000
        }

        val location = "${details.streetFull}, ${details.city}, ${details.postalCode}"

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, details.title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)

        // startActivity throws when no app handles ACTION_INSERT. That failure is only logged, and
        // onDone still runs.
        try {
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        onDone()
    }
}
