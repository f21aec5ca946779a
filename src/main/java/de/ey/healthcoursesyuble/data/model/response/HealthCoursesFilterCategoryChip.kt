/*
 * Category filter chip whose id and title Gson reads from the JSON keys of the same names.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthCoursesFilterCategoryChip(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
