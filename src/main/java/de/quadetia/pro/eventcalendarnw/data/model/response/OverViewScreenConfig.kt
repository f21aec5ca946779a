/*
 * Holds the configurable texts for the event overview screen: location selection, dialogs, info
 * card, error states, and the list of selectable perimeters. Gson fills each field from the JSON
 * key named in its SerializedName annotation. Fields are read-only values, so a changed config
 * means building a new instance.
 */
package de.quadetia.pro.eventcalendarnw.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * keys absent from the JSON keep their empty defaults. An explicit JSON null is still written in
 * by reflection, despite the non-null types.
 */
data class OverViewScreenConfig(
    @SerializedName("title")
    val title: String = "",
    /* Location Selection **/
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

    /* Alert dialog **/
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

    /* Info Card **/
    @SerializedName("infocardText")
    val infocardText: String = "",
    @SerializedName("infocardButtonText")
    val infocardButtonText: String = "",

    /* Perimeter **/
    @SerializedName("perimeterButtonText")
    val perimeterButtonText: String = "",
    @SerializedName("perimeters")
    val perimeters: List<EventCalendarPerimeterModel> = emptyList(),

    /* Error state **/
    @SerializedName("errorState1Title")
    val errorState1Title: String = "",
    @SerializedName("errorState1Text")
    val errorState1Text: String = "",
    @SerializedName("errorState1ButtonText")
    val errorState1ButtonText: String = "",

    /* Error **/
    @SerializedName("errorTitle")
    val errorTitle: String = "",
    @SerializedName("errorText")
    val errorText: String = "",
)
