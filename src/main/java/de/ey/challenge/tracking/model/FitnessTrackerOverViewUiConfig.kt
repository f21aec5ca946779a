/*
 * Holds the text and tracker list for a fitness tracker overview screen, filled from JSON by Gson
 * through the SerializedName keys. Status, pill and description strings each come in three
 * variants (all connected, app connected and disconnected), so the screen can pick one matching
 * set for each connection state.
 */
package de.ey.challenge.tracking.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and absent JSON
 * keys keep an empty string or empty list. appConnectedStatus and appleHealthInfoCardDescription
 * also accept null.
 */
data class FitnessTrackerOverViewUiConfig(

    @SerializedName("title")
    val title: String = "",

    // Overview status configuration
    @SerializedName("overviewConnectStatus")
    val overviewConnectStatus: String = "",
    @SerializedName("appConnectedStatus")
    val appConnectedStatus: String? = "",
    @SerializedName("overviewDisconnectedStatus")
    val overviewDisconnectedStatus: String = "",

    // Pill text configuration
    @SerializedName("pillTextAllConnected")
    val pillTextAllConnected: String = "",
    @SerializedName("pillTextAppConnected")
    val pillTextAppConnected: String = "",
    @SerializedName("pillTextDisconnected")
    val pillTextDisconnected: String = "",

    // Description text configuration
    @SerializedName("descriptionAllConnected")
    val descriptionAllConnected: String = "",
    @SerializedName("descriptionAppConnected")
    val descriptionAppConnected: String = "",
    @SerializedName("descriptionDisconnected")
    val descriptionDisconnected: String = "",

    // Content sections
    @SerializedName("overviewHeading")
    val overviewHeading: String = "",
    @SerializedName("overviewDescription")
    val overviewDescription: String = "",
    @SerializedName("overviewWearableTitle")
    val overviewWearableTitle: String = "",
    @SerializedName("overviewWearableDescription")
    val overviewWearableDescription: String = "",
    @SerializedName("appleHealthInfoCardDescription")
    val appleHealthInfoCardDescription: String? = "",
    @SerializedName("healthTrackerList")
    val healthTrackerList: List<HealthTrackerModel> = listOf(),
)
