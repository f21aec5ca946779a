/*
 * Carries one page of motivation items, its paging counts and a nested status summary, readable by
 * Gson or kotlinx.serialization.
 */
package de.ey.scalablenavigation.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so callers must handle absent values.
 */
@Serializable
data class DomainMotivationResponse(
    @SerializedName("currentPage")
    val currentPage: Int? = null,
    @SerializedName("motivationItems")
    val motivationItems: List<DomainMotivationItemResponse>? = null,
    @SerializedName("motivationStatus")
    val motivationStatus: DomainMotivationStatusResponse? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("totalPage")
    val totalPage: Int? = null
)
