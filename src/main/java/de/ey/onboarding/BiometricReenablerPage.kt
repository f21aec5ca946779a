/*
 * Holds the title, description and password, biometric and guest button labels, each filled by
 * Gson from its annotated JSON key.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

data class BiometricReenablerPage(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("passwordButtonTitle") val passwordButtonTitle: String,
    @SerializedName("biometricButtonTitle") val biometricButtonTitle: String,
    @SerializedName("guestButtonTitle") val guestButtonTitle: String,
)
