/*
 * Holds the titles, description and button labels for a tracking consent prompt, each read by Gson
 * from the matching JSON key.
 */
package de.ey.onboarding

import com.google.gson.annotations.SerializedName

/**
 * Unlike PushNotificationPageCategory, no property has a default value.
 */
data class TrackingBeforeLoginConsent(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("trackingContentTitle1")
    val trackingContentTitle1: String,
    @SerializedName("biometricButtonTitle2")
    val biometricButtonTitle2: String,
    @SerializedName("agreeButtonTitle")
    val agreeButtonTitle: String,
    @SerializedName("refuseButtonTitle")
    val refuseButtonTitle: String
)
