/*
 * Holds one motivation's detail data, read from JSON through Gson, with each @SerializedName key
 * equal to its property name. Because every parameter has a default, Kotlin also emits a
 * no-argument constructor, so JSON keys that are absent keep these defaults.
 */
package de.quadetia.pro.motivation.ui.details.model

import com.google.gson.annotations.SerializedName

/**
 * stepCalorie defaults to 1 while the other counts default to 0. stepCount and maxCalorie are
 * strings, not numbers.
 */
data class MotivationDetailModel(
    @SerializedName("motivationId")
    val motivationId: Int = 0,
    @SerializedName("motivationExternalId")
    val motivationExternalId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("isBookmarked")
    val isBookmarked: Boolean = false,
    @SerializedName("stepText")
    val stepText: String = "",
    @SerializedName("stepTextPlural")
    val stepTextPlural: String = "",
    @SerializedName("stepCalorie")
    val stepCalorie: Int = 1,
    @SerializedName("totalCalorie")
    val totalCalorie: Int = 0,
    @SerializedName("stepCount")
    val stepCount: String = "",
    @SerializedName("maxCalorie")
    val maxCalorie: String = "",
    @SerializedName("activityCount")
    val activityCount: Int = 0,
    @SerializedName("caloriesBurned")
    val caloriesBurned: Int = 0,
    @SerializedName("unitLabel")
    val unitLabel: String = ""
)
