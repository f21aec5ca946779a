/*
 * Gson wrapper holding just the overview screen config under the eventCalendarOverviewScreen key.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

data class EventsCalendarConfig(
    @SerializedName("eventCalendarOverviewScreen")
    val eventCalendarOverviewScreen: OverViewScreenConfig
)
