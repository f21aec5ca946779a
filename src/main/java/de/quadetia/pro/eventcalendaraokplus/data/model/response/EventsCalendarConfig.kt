/*
 * Wraps the overview screen config, which Gson reads from the key eventCalendarOverviewScreen.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import com.google.gson.annotations.SerializedName

data class EventsCalendarConfig(
    @SerializedName("eventCalendarOverviewScreen")
    val eventCalendarOverviewScreen: OverViewScreenConfig
)
