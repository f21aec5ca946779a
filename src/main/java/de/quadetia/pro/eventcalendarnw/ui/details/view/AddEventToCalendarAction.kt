/*
 * Turns a loaded event's details into a calendar-insert intent and launches it when invoked. It
 * acts only on a Success state. The earliest start and the latest end become epoch millis, contact
 * and booking data become the description, and the address becomes the location. Launch errors are
 * printed and swallowed, so onFinished still runs afterwards.
 */
package de.quadetia.pro.eventcalendarnw.ui.details.view

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import de.quadetia.pro.eventcalendarnw.common.EventTimes
import de.quadetia.pro.eventcalendarnw.ui.details.viewmodel.EventCalendarNWDetailsViewModel
import java.text.SimpleDateFormat
import java.util.Locale

private class AddEventToCalendarAction(
    private val detailState: EventCalendarNWDetailsViewModel.DetailState,
    private val context: Context,
    private val onFinished: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentState = detailState
        if (currentState is EventCalendarNWDetailsViewModel.DetailState.Success) {
            val details = currentState.details

            // Earliest date supplies the start, latest date the end of the event
            val sorted = details.dates.sortedBy { it.startDate.split(".").reversed().joinToString(".") }
            // The sort key reverses the dotted parts, so 05.03.2024 sorts as 2024.03.05 (year,
            // month, day). With no dates, all four fields are empty, and the parsing below falls
            // back.
            val (startDate, startTime, endDate, endTime) = if (sorted.isNotEmpty()) {
                val first = sorted.first()
                val last = sorted.last()
                EventTimes(first.startDate, first.startTime, last.endDate, last.endTime)
            } else {
                EventTimes("", "", "", "")
            }

            val description =
                "${details.contactName}\n${details.contactEmail}\n${details.contactNumber}" +
                        "\n\nBeginn: $startTime Uhr\nEnde: $endTime Uhr\n\n${details.bookingUrl}"

            val formatter = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
            // parse(String) throws on text that doesn't match the pattern, and the catch then
            // gives a window from now to one hour later. The null fallbacks default the start to
            // now and the end to the start plus 3,600,000 ms.
            val (beginTime, endTimeInMillis) = try {
                val parsedStart =
                    formatter.parse("$startDate $startTime")?.time ?: System.currentTimeMillis()
                val parsedEnd =
                    formatter.parse("$endDate $endTime")?.time ?: (parsedStart + 60 * 60 * 1000)
                parsedStart to parsedEnd
            } catch (e: Exception) {
                e.printStackTrace()
                System.currentTimeMillis() to (System.currentTimeMillis() + 60 * 60 * 1000)
            }

            val fullLocation = "${details.streetFull}, ${details.city}, ${details.postalCode}"

            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, details.title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeInMillis)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, fullLocation)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)

            // startActivity throws when no app handles the insert. The error is only printed, so
            // onFinished is still called.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            onFinished()
        }
    }
}
