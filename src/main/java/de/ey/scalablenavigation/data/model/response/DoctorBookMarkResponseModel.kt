/*
 * Maps a response's five string JSON fields, including favorites and status, for both Gson and
 * kotlinx serialization.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * As a plain class, instances compare by reference and get no generated copy or equals.
 */
@Serializable
class DoctorBookMarkResponseModel(
    @SerializedName("favorites") val favorites: String,
    @SerializedName("selectedAok") val selectedAok: String,
    @SerializedName("status") val status: String,
    @SerializedName("tenantId") val tenantId: String,
    @SerializedName("userId") val userId: String
)
