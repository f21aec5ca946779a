/*
 * Holds one page of motivation items as parsed from a response, with paging counts and a status
 * summary; every field defaults to null so missing keys still parse.
 */
package de.quadetia.pro.motivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The kotlinx property names match the Gson keys, so both parsers read the same JSON keys.
 */
@Serializable
data class MotivationListResponse(
    @SerializedName("currentPage") val currentPage: Int? = null,
    @SerializedName("motivationItems") val motivationItems: List<MotivationItemResponse>? = null,
    @SerializedName("motivationStatus") val motivationStatus: MotivationStatusResponse? = null,
    @SerializedName("totalItems") val totalItems: Int? = null,
    @SerializedName("totalPage") val totalPage: Int? = null,
)
