/*
 * Groups the five consent UI sections into one config that Gson builds from JSON, reading each
 * nested object into its section class; the before-login section's fields may all be null.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

data class ConsentPluginConfig(
        @SerializedName("consentHistoryScreen")
        val consentHistoryScreen: ConsentHistoryScreen,
        @SerializedName("consentOverview")
        val consentOverview: ConsentOverview,
        @SerializedName("consentView")
        val consentView: ConsentView,
        @SerializedName("consentBeforeLoginView")
        val consentBeforeLoginView: ConsentBeforeLoginPluginConfig,
        @SerializedName("trackingInfoView")
        val trackingInfoView: TrackingInfoView
)
