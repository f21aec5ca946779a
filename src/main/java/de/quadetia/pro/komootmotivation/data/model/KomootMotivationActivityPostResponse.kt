/*
 * Maps a JSON record of a motivation activity (step count, calories, title, ids, timestamps, unit
 * label). Every property is nullable and defaults to null, so a key missing from the JSON leaves
 * that property null.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization takes keys from the property names, which here equal the SerializedName
 * values, so Gson and kotlinx read the same JSON keys.
 */
@Serializable
data class KomootMotivationActivityPostResponse (

    @SerializedName("bookmarkedMotivation")
    val bookmarkedMotivation: Boolean? = null,
    @SerializedName("createdOn")
    val createdOn: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("isDeleted")
    val isDeleted: Boolean? = null,
    @SerializedName("motivationId")
    val motivationId: Int? = null,
    @SerializedName("stepCalorie")
    val stepCalorie: Int? = null,
    @SerializedName("stepCount")
    val stepCount: Int? = null,
    @SerializedName("tenantId")
    val tenantId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("totalCalorie")
    val totalCalorie: Int? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("userUuid")
    val userUuid: String? = null,
    @SerializedName("unitLabel")
    val unitLabel: String? = null,
)
