package de.quadetia.pro.healthcoursenw.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Details screen configuration.
 */
data class DetailScreenConfig(
    @SerializedName("pill") val pill: String,
    @SerializedName("textButton1") val textButton1: String,
    @SerializedName("textButton2") val textButton2: String,
    @SerializedName("title2") val title2: String,
    @SerializedName("textButton3") val textButton3: String,
    @SerializedName("textButton4") val textButton4: String,
    @SerializedName("title3") val title3: String,
    @SerializedName("title4") val title4: String,
    @SerializedName("description1") val description1: String,
    @SerializedName("description2") val description2: String,
    @SerializedName("textButton5") val textButton5: String,
    @SerializedName("stickyButton") val stickyButton: String,
    @SerializedName("eventCalendarInfoUrl") val eventCalendarInfoUrl: String,
    @SerializedName("registrationUrl") val registrationUrl: String,
    @SerializedName("registerByPhoneButtonTitle") val registerByPhoneButtonTitle: String,
    @SerializedName("errorTitle") val errorTitle: String,
    @SerializedName("errorText") val errorText: String,
    @SerializedName("eventTimeSuffix") val eventTimeSuffix: String,
    @SerializedName("phoneNumberUrl") val phoneNumberUrl: String
)
