/*
 * Pairs a perimeter id with a title, and the title falls back to an empty string when the model is
 * constructed without one.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import com.google.gson.annotations.SerializedName

data class EventCalendarPerimeterModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String = ""
)
