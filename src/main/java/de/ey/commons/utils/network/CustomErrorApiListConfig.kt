/*
 * Holds the custom API errors from "customErrorList"; it defaults to empty when built without
 * arguments.
 */
package de.ey.commons.utils.network

import com.google.gson.annotations.SerializedName

data class CustomErrorApiListConfig(
    @SerializedName(value = "customErrorList")
    val customErrorList: List<CustomApiError> = emptyList()
)
