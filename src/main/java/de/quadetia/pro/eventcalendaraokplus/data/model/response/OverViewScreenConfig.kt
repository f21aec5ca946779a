/*
 * Carries the display texts for the event overview screen, read by Gson through each
 * SerializedName key. The texts cover the title, the location picker, a confirmation dialog, an
 * error dialog, the info card, the error states and the no-result search message, together with
 * the list of selectable perimeters.
 */
package de.quadetia.pro.eventcalendaraokplus.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and Gson keeps the
 * defaults for keys absent from the JSON. Missing texts become empty strings and missing
 * perimeters an empty list. onlineCourseText alone defaults to null, so callers must tell an
 * absent value from an empty one.
 */
data class OverViewScreenConfig(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("locationText")
    val locationText: String = "",
    @SerializedName("locationHelper")
    val locationHelper: String = "",
    @SerializedName("locationTitle")
    val locationTitle: String = "",
    @SerializedName("locationLabel")
    val locationLabel: String = "",
    @SerializedName("locationListItem")
    val locationListItem: String = "",
    @SerializedName("dialogboxTitle")
    val dialogboxTitle: String = "",
    @SerializedName("dialogboxText")
    val dialogboxText: String = "",
    @SerializedName("dialogboxButton1")
    val dialogboxButton1: String = "",
    @SerializedName("dialogboxButton2")
    val dialogboxButton2: String = "",
    @SerializedName("errorDialogboxTitle")
    val errorDialogboxTitle: String = "",
    @SerializedName("errorDialogboxDescription")
    val errorDialogboxDescription: String = "",
    @SerializedName("infocardText")
    val infocardText: String = "",
    @SerializedName("infocardButtonText")
    val infocardButtonText: String = "",
    @SerializedName("perimeterButtonText")
    val perimeterButtonText: String = "",
    @SerializedName("perimeters")
    val perimeters: List<EventCalendarPerimeterModel> = emptyList(),
    @SerializedName("errorState1Title")
    val errorState1Title: String = "",
    @SerializedName("errorState1Text")
    val errorState1Text: String = "",
    @SerializedName("errorState1ButtonText")
    val errorState1ButtonText: String = "",
    @SerializedName("errorTitle")
    val errorTitle: String = "",
    @SerializedName("errorText")
    val errorText: String = "",
    @SerializedName("searchNoResultErrorMessage")
    val searchNoResultErrorMessage: String = "",
    @SerializedName("onlineCourseText")
    val onlineCourseText: String? = null,
)
