/*
 * Carries the booking title and booking text of the info screen, both required strings read from
 * JSON.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import com.google.gson.annotations.SerializedName

data class DetailsInfoUIConfig(
    @SerializedName("bookingTitle")
    val bookingTitle: String,
    @SerializedName("bookingText")
    val bookingText: String
)
