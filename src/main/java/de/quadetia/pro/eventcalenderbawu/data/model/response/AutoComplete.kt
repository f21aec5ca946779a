/*
 * Holds the UI text for a dialog, an error dialog, an info card and a location picker with its
 * list-item error state, as a response model read from JSON. Each of the seventeen string
 * properties carries a Gson SerializedName equal to its own name, so its JSON key is the property
 * name whichever of Gson or kotlinx.serialization decodes it.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization requires every one of the seventeen
 * keys in the input and fails decoding if any is absent; extra unknown keys are rejected unless
 * the Json instance ignores them.
 */
@Serializable
data class AutoComplete(
    @SerializedName("eventCalenderBawuDialogBoxButton1")
    val eventCalenderBawuDialogBoxButton1: String,
    @SerializedName("eventCalenderBawuDialogBoxButton2")
    val eventCalenderBawuDialogBoxButton2: String,
    @SerializedName("eventCalenderBawuDialogBoxText")
    val eventCalenderBawuDialogBoxText: String,
    @SerializedName("eventCalenderBawuDialogBoxTitle")
    val eventCalenderBawuDialogBoxTitle: String,
    @SerializedName("eventCalenderBawuErrorDialogBoxButton")
    val eventCalenderBawuErrorDialogBoxButton: String,
    @SerializedName("eventCalenderBawuErrorDialogBoxDescription")
    val eventCalenderBawuErrorDialogBoxDescription: String,
    @SerializedName("eventCalenderBawuErrorDialogBoxTitle")
    val eventCalenderBawuErrorDialogBoxTitle: String,
    @SerializedName("eventCalenderBawuInfoCardText")
    val eventCalenderBawuInfoCardText: String,
    @SerializedName("eventCalenderBawuInfoCardTextButton")
    val eventCalenderBawuInfoCardTextButton: String,
    @SerializedName("eventCalenderBawuLocationHelper")
    val eventCalenderBawuLocationHelper: String,
    @SerializedName("eventCalenderBawuLocationLabel")
    val eventCalenderBawuLocationLabel: String,
    @SerializedName("eventCalenderBawuLocationListItem")
    val eventCalenderBawuLocationListItem: String,
    @SerializedName("eventCalenderBawuLocationListItemErrorButton")
    val eventCalenderBawuLocationListItemErrorButton: String,
    @SerializedName("eventCalenderBawuLocationListItemErrorDescription")
    val eventCalenderBawuLocationListItemErrorDescription: String,
    @SerializedName("eventCalenderBawuLocationListItemErrorTitle")
    val eventCalenderBawuLocationListItemErrorTitle: String,
    @SerializedName("eventCalenderBawuLocationText")
    val eventCalenderBawuLocationText: String,
    @SerializedName("eventCalenderBawuLocationTitle")
    val eventCalenderBawuLocationTitle: String
)
