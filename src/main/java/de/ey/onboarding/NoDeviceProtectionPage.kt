/*
 * Holds Gson-mapped text for a screen shown when the device has no protection, including FAQ,
 * settings and guest button titles.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

/**
 * Only appExitWarningMessage is nullable, so readers must handle its absence.
 */
data class NoDeviceProtectionPage(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("faqButtonTitle")
    val faqButtonTitle: String,
    @SerializedName("settingsButtonTitle")
    val settingsButtonTitle: String,
    @SerializedName("guestButtonTitle")
    val guestButtonTitle: String,
    @SerializedName("appExitWarningMessage")
    val appExitWarningMessage: String?
)
