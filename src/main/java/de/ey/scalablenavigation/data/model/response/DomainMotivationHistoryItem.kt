/*
 * Holds one motivation history entry (title, creation time text, step count and calorie figures),
 * keyed the same for Gson and kotlinx.serialization.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent JSON keys decode as null instead of failing.
 */
@Serializable
data class DomainMotivationHistoryItem(

    @SerializedName("motivationId")
    val motivationId: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("stepCalorie")
    val stepCalorie: Int? = null,

    @SerializedName("createdOn")
    val createdOn: String? = null,

    @SerializedName("totalCalorie")
    val totalCalorie: Int? = null,

    @SerializedName("stepCount")
    val stepCount: Int? = null
)
