/*
 * Root Gson model that parses the detail screen and info screen configs from one JSON object.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

data class EvenCalendarNWConfig(
    @field:SerializedName("eventCalendarDetailsScreen")
    val eventCalendarDetailsScreen: DetailScreenConfig,
    @field:SerializedName("infoScreen")
    val infoScreen: DetailsInfoUIConfig
)
