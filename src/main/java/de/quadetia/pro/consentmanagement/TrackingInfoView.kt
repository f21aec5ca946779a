/*
 * Holds the text labels and icon value for a tracking-info view and its card, filled from JSON by
 * Gson. Each property is read from the JSON key named in its SerializedName, and each key matches
 * its property name exactly.
 */
package de.quadetia.pro.consentmanagement

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null. A JSON object that lacks a key, or is
 * empty, therefore leaves that property null, so callers must handle null for each field.
 */
data class TrackingInfoView(

    @SerializedName("trackingInfoBubbleIcon")
    val trackingInfoBubbleIcon: String? = null,

    @SerializedName("trackingInfoCardBoldText")
    val trackingInfoCardBoldText: String? = null,

    @SerializedName("trackingInfoCardCopySnackBarButton")
    val trackingInfoCardCopySnackBarButton: String? = null,

    @SerializedName("trackingInfoCardCopySnackBarText")
    val trackingInfoCardCopySnackBarText: String? = null,

    @SerializedName("trackingInfoCardDescription")
    val trackingInfoCardDescription: String? = null,

    @SerializedName("trackingInfoCardTrackingIdEmptyLabel")
    val trackingInfoCardTrackingIdEmptyLabel: String? = null,

    @SerializedName("trackingInfoCardTrackingInactiveLabel")
    val trackingInfoCardTrackingInactiveLabel: String? = null,

    @SerializedName("trackingInfoCardTrackingIdNotAvailableLabel")
    val trackingInfoCardTrackingIdNotAvailableLabel: String? = null,

    @SerializedName("trackingInfoDescription")
    val trackingInfoDescription: String? = null,

    @SerializedName("trackingInfoTitle")
    val trackingInfoTitle: String? = null,

    @SerializedName("trackingInfoCardCopyButtonContentDescription")
    val trackingInfoCardCopyButtonContentDescription: String? = null,
)
