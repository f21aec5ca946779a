/*
 * One simulated error: a URL fragment to match and the code returned.
 */
package de.ey.commons.utils.network

import com.google.gson.annotations.SerializedName

data class CustomApiError(
    @SerializedName("url")
    val url: String,
    @SerializedName("errorCode")
    val errorCode: Int
)
