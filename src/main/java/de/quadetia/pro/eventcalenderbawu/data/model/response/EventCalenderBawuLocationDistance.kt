/*
 * Holds an id and title pair, mapped to the JSON keys "id" and "title" for both Gson and
 * kotlinx.serialization.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EventCalenderBawuLocationDistance(
   @SerializedName("id")
   val id:  String,
    @SerializedName("title")
    val title:  String,

)
