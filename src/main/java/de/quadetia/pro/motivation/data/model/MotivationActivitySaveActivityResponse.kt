/*
 * Holds the JSON reply to saving a motivation activity, readable by both Gson and kotlinx
 * serialization under the same key names.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so kotlinx serialization accepts a reply missing
 * any key and leaves that field null; callers must null-check each value.
 */
@Serializable
data class MotivationActivitySaveActivityResponse(
    @SerializedName("bookmarkedMotivation") val bookmarkedMotivation: Boolean? = null,
    @SerializedName("createdOn") val createdOn: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("isDeleted") val isDeleted: Boolean? = null,
    @SerializedName("motivationId") val motivationId: Int? = null,
    @SerializedName("stepCalorie") val stepCalorie: Int? = null,
    @SerializedName("stepCount") val stepCount: Int? = null,
    @SerializedName("tenantId") val tenantId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("totalCalorie") val totalCalorie: Int? = null,
    @SerializedName("updatedOn") val updatedOn: String? = null,
    @SerializedName("userUuid") val userUuid: String? = null,
    @SerializedName("unitLabel") val unitLabel: String? = null,
)
