/*
 * Groups the detail screen config and the info screen config, which Gson parses from the keys
 * eventCalendarDetailsScreen and infoScreen.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import com.google.gson.annotations.SerializedName

data class EvenCalendarAokPlusConfig(
    @SerializedName("eventCalendarDetailsScreen")
    val eventCalendarDetailsScreen: DetailScreenConfig,
    @SerializedName("infoScreen")
    val infoScreen: DetailsInfoUIConfig
)
