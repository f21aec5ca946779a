/*
 * Gson maps the JSON keys id and title into this id-title pair.
 */
package de.quadetia.pro.healthcoursenw.data.model.response

import com.google.gson.annotations.SerializedName

data class EventCalendarPerimeterModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String = ""
)
