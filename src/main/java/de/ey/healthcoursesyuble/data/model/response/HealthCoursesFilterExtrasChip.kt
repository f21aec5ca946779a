/*
 * Extras filter chip with an id and title, both read by Gson from same-named keys.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthCoursesFilterExtrasChip(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
