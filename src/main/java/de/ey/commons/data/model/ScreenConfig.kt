/*
 * Per-screen settings: a path plus auth and consent flags, readable by Gson or
 * kotlinx.serialization.
 */
package de.ey.commons.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Flags are nullable, so an explicit JSON null stays null rather than false.
 */
@Serializable
class ScreenConfig(
    @SerializedName("path") val path: String? = null,
    @SerializedName("isAuthRequired") val isAuthRequired: Boolean? = false,
    @SerializedName("isConsentRequired") val isConsentRequired: Boolean? = false,
    @SerializedName("isAuthSkipped") val isAuthSkipped: Boolean? = false
)
