/*
 * Distance option with id and title; Gson ignores Kotlin non-null types, so a missing key can
 * leave a field null.
 */
package de.ey.healthcoursesyuble.data.model.response

import com.google.gson.annotations.SerializedName

data class HealthCoursesLocationDistance(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
