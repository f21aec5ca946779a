/*
 * Day filter chip; Gson maps the JSON keys id and title onto its two fields.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthCoursesFilterDayChip(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
