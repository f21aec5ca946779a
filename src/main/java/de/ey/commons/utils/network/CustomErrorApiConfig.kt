/*
 * Data model for Gson that wraps the custom error list under "customErrorApiConfig".
 */
package de.ey.commons.utils.network

import com.google.gson.annotations.SerializedName

data class CustomErrorApiConfig(
    @SerializedName(value = "customErrorApiConfig")
    val customErrorApiConfig: CustomErrorApiListConfig
)
