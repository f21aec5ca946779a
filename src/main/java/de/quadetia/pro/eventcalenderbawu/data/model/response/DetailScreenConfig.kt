/*
 * Holds the display texts for the event detail screen: button labels, section titles, the error
 * title and text, the time suffix and the booking info card text, read from a configuration
 * response. Each JSON key matches its property name, so Gson via @SerializedName and
 * kotlinx.serialization via property names read the same keys.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, the contact person title is the only optional field: a missing key
 * yields the empty-string default. Every other field must be present in the JSON.
 */
@Serializable
data class DetailScreenConfig(
    @SerializedName("eventCalenderBawuDetailsTextButtonViewMore") val eventCalenderBawuDetailsTextButtonViewMore: String,
    @SerializedName("eventCalenderBawuDetailsTextButtonViewLess") val eventCalenderBawuDetailsTextButtonViewLess: String,
    @SerializedName("eventCalenderBawuDetailsProviderTitle") val eventCalenderBawuDetailsProviderTitle: String,
    @SerializedName("eventCalenderBawuDetailsLocationTitle") val eventCalenderBawuDetailsLocationTitle: String,
    @SerializedName("eventCalenderBawuDetailsErrorTitle") val eventCalenderBawuDetailsErrorTitle: String,
    @SerializedName("eventCalenderBawuDetailsTitleDate") val eventCalenderBawuDetailsTitleDate: String,
    @SerializedName("eventCalenderBawuDetailsStickyButton") val eventCalenderBawuDetailsStickyButton: String,
    @SerializedName("eventCalenderBawuDetailsTextButton3") val eventCalenderBawuDetailsTextButton3: String,
    @SerializedName("eventCalenderBawuDetailsTextButton4") val eventCalenderBawuDetailsTextButton4: String,
    @SerializedName("eventCalenderBawuDetailsErrorText") val eventCalenderBawuDetailsErrorText: String,
    @SerializedName("eventCalenderBawuDetailTimeSuffix") val eventCalenderBawuDetailTimeSuffix: String,
    @SerializedName("eventCalenderBawuDetailDateTitle") val eventCalenderBawuDetailDateTitle: String,
    @SerializedName("eventCalenderContactPersonTitle") val eventCalenderContactPersonTitle: String? = "",
    @SerializedName("eventCalenderBookingInfoCardTitle") val eventCalenderBookingInfoCardTitle: String,
    @SerializedName("eventCalenderBookingInfoCardDescription") val eventCalenderBookingInfoCardDescription: String
)
