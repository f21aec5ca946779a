/*
 * Pairs an id with a title; Gson bypasses the constructor, so the empty title default applies only
 * to instances built in Kotlin.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

data class EventCalendarPerimeterModel(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("title")
    val title: String = ""
)
