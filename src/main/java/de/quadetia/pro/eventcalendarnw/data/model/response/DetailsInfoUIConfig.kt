/*
 * Gson model of two strings, nested by EvenCalendarNWConfig under the infoScreen key.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

data class DetailsInfoUIConfig(
    @field:SerializedName("bookingTitle")
    val bookingTitle: String,
    @field:SerializedName("bookingText")
    val bookingText: String
)
