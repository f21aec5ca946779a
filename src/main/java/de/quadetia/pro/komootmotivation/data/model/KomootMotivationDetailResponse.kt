/*
 * Models a motivation detail payload as an optional item plus an optional status, mapped for both
 * Gson and kotlinx serialization.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a payload may omit either key.
 */
@Serializable
data class KomootMotivationDetailResponse(
    @SerializedName("motivationItem") val motivationItem: KomootMotivationDetailItemResponse? = null,
    @SerializedName("motivationStatus") val motivationStatus: KomootMotivationStatusResponse? = null
)
