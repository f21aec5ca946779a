/*
 * Holds one decoded motivation and activity record, covering step and calorie figures, display
 * texts and a value range with its unit. Every field is nullable and defaults to null, so a
 * payload missing any key still decodes.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both Gson and kotlinx.serialization can decode this class, and each SerializedName matches its
 * property name, so both read the same keys. stepCount and maxCalorie are held as strings, so
 * callers must parse them before doing arithmetic.
 */
@Serializable
data class KomootMotivationActivityResponse(
    @SerializedName("stepText")
    val stepText: String? = null,
    @SerializedName("stepTextPlural")
    val stepTextPlural: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("motivationId")
    val motivationId: Int? = null,
    @SerializedName("stepCalorie")
    val stepCalorie: Int? = null,
    @SerializedName("totalCalorie")
    val totalCalorie: Int? = null,
    @SerializedName("stepCount")
    val stepCount: String? = null,
    @SerializedName("maxCalorie")
    val maxCalorie: String? = null,
    @SerializedName("dailyCaloryCounterTitle")
    val dailyCaloryCounterTitle: String? = null,
    @SerializedName("dailyCaloryCounterText")
    val dailyCaloryCounterText: String? = null,
    @SerializedName("motivationTextHtml")
    val motivationTextHtml: String? = null,
    @SerializedName("unitLabel")
    val unitLabel: String? = null,
    @SerializedName("minValue")
    val minValue: Int? = null,
    @SerializedName("maxValue")
    val maxValue: Int? = null,
    @SerializedName("unitValue")
    val unitValue: Int? = null,
    @SerializedName("sport")
    val sport: String? = null
)
