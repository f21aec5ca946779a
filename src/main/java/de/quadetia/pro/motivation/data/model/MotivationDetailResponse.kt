/*
 * Wraps the detail payload: an item and a status, either of which stays null when absent.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx serialization read identical keys, since each annotation matches its property
 * name.
 */
@Serializable
data class MotivationDetailResponse(
    @SerializedName("motivationItem") val motivationItem: MotivationDetailItemResponse? = null,
    @SerializedName("motivationStatus") val motivationStatus: MotivationStatusResponse? = null
)
