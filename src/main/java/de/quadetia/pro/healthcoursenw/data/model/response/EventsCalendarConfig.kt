package de.quadetia.pro.healthcoursenw.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Event calendar configurations.
 */
data class EventsCalendarConfig(
    /**
    * Event Calendar overview configurations.
    */
    @SerializedName("eventCalendarOverviewScreen") val eventCalendarOverviewScreen: OverViewScreenConfig,
)
