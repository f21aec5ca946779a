/*
 * Holds one page of the motivation list as parsed from JSON: paging counts, the items and an
 * overall status, readable by Gson or kotlinx.serialization.
 */
package de.quadetia.pro.komootmotivation.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys leave nulls that the mapper must replace.
 */
@Serializable
data class KomootMotivationListResponse(
    @SerializedName("currentPage")
    val currentPage: Int? = null,

    @SerializedName("motivationItems")
    val motivationItems: List<KomootMotivationItemResponse>? = null,

    @SerializedName("motivationStatus")
    val motivationStatus: KomootMotivationStatusResponse? = null,

    @SerializedName("totalItems")
    val totalItems: Int? = null,

    @SerializedName("totalPage")
    val totalPage: Int? = null,
)
