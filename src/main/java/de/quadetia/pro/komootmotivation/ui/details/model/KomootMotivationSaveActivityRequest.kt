/*
 * Holds one motivation activity record for sending as a request body. Each Gson name equals its
 * property name, so Gson and kotlinx.serialization write the same JSON keys. Keep the two in step
 * when renaming a field.
 */
package de.quadetia.pro.komootmotivation.ui.details.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KomootMotivationSaveActivityRequest(
    @SerializedName("id")
    val id: Int? = null,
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
    val unitLabel: String,
    @SerializedName("minValue")
    val minValue: Int,
    @SerializedName("maxValue")
    val maxValue: Int,
    @SerializedName("unitValue")
    val unitValue: Int,
    @SerializedName("isKomoot")
    val isKomoot: Boolean,
    @SerializedName("status")
    val status: String,
)
