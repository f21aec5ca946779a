/*
 * Groups the overview-screen and detail-screen configuration objects into one value, read from the
 * JSON keys "overViewScreen" and "detailScreen".
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class EventCalenderConfigQueo (
        @SerializedName("overViewScreen")
        val  overViewScreen: OverViewScreenConfig,
        @SerializedName("detailScreen")
        val  detailScreen: DetailScreenConfig
)
