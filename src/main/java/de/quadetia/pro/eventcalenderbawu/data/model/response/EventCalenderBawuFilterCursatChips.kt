/*
 * Models one Cursat filter chip as a required id string paired with its display title.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EventCalenderBawuFilterCursatChips(
    @SerializedName("id")
    val id:String,
    @SerializedName("title")
    val title:String
)
