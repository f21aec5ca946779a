/*
 * Models a motivation activity payload that both Gson, through the SerializedName keys, and
 * kotlinx.serialization, through Serializable, can map. Every field is nullable and defaults to
 * null, so a key missing from the JSON leaves its field null instead of failing.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * lets Gson apply these null defaults.
 */
@Serializable
data class MotivationActivityResponse(
    @SerializedName("stepText") val stepText: String? = null,
    @SerializedName("stepTextPlural") val stepTextPlural: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("motivationId") val motivationId: Int? = null,
    @SerializedName("stepCalorie") val stepCalorie: Int? = null,
    @SerializedName("totalCalorie") val totalCalorie: Int? = null,
    @SerializedName("stepCount") val stepCount: String? = null,
    @SerializedName("maxCalorie") val maxCalorie: String? = null,
    @SerializedName("dailyCaloryCounterTitle") val dailyCaloryCounterTitle: String? = null,
    @SerializedName("dailyCaloryCounterText") val dailyCaloryCounterText: String? = null,
    @SerializedName("motivationTextHtml") val motivationTextHtml: String? = null,
    @SerializedName("unitLabel") val unitLabel: String? = null,
)
