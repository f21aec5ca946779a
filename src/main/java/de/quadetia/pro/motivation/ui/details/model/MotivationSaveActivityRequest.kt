/*
 * Carries one activity entry to save for a motivation: steps, calories, title, unit label, date
 * and bookmark flag.
 */
package de.quadetia.pro.motivation.ui.details.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson uses the SerializedName keys and kotlinx.serialization uses the property names; each pair
 * matches, so both give the same JSON keys.
 */
@Serializable
data class MotivationSaveActivityRequest(
    @SerializedName("bookmarkedMotivation")
    val bookmarkedMotivation: Boolean,
    @SerializedName("date")
    val date: String,
    @SerializedName("motivationId")
    val motivationId: Int,
    @SerializedName("stepCalorie")
    val stepCalorie: Int,
    @SerializedName("stepCount")
    val stepCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("totalCalorie")
    val totalCalorie: Int,
    @SerializedName("unitLabel")
    val unitLabel: String
)
