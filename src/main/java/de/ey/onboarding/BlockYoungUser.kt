/*
 * Holds a title, description and guest button label, each filled by Gson from its annotated JSON
 * key.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class BlockYoungUser(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("guestButtonTitle") val guestButtonTitle: String,
    @SerializedName("appExitWarningMessage") val appExitWarningMessage: String?,
)
