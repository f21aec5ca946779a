/*
 * Wraps the course booking screen payload, read from the JSON key "courseBookingScreen", which
 * must be present.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class CourseBookingConfigResponse(
    @SerializedName("courseBookingScreen")
    val courseBookingScreen: CourseBookingScreenResponse,
)
