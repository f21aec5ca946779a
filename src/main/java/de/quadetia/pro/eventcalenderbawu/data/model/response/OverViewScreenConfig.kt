/*
 * Holds the texts and option lists for an event overview screen, read from a response body: error
 * states, filter sheet labels and chips, date and time picker captions, image card labels and a
 * list of location distances. Only data is stored here, with no logic of its own. The properties
 * are read by whatever code builds that screen. Because it is a data class, two configs are equal
 * when every field matches, and the lists are compared element by element.
 */
package de.quadetia.pro.eventcalenderbawu.data.model.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class OverViewScreenConfig(
    @SerializedName("autoComplete")
    val autoComplete: AutoComplete,
    @SerializedName("eventCalenderBawuErrorState1Text")
    val eventCalenderBawuErrorState1Text: String,
    @SerializedName("eventCalenderBawuErrorState1TextButton")
    val eventCalenderBawuErrorState1TextButton: String,
    @SerializedName("eventCalenderBawuErrorState1Title")
    val eventCalenderBawuErrorState1Title: String,
    @SerializedName("eventCalenderBawuErrorText")
    val eventCalenderBawuErrorText: String,
    @SerializedName("eventCalenderBawuErrorTitle")
    val eventCalenderBawuErrorTitle: String,
    @SerializedName("eventCalenderBawuFilterAvailabilityChips")
    val eventCalenderBawuFilterAvailabilityChips: List<EventCalenderBawuFilterAvailabilityChips>,
    @SerializedName("eventCalenderBawuFilterCursatChips")
    val eventCalenderBawuFilterCursatChips: List<EventCalenderBawuFilterCursatChips>,
    @SerializedName("eventCalenderBawuFilterDayChips")
    val eventCalenderBawuFilterDayChips: List<EventCalenderBawuFilterDayChip>,
    @SerializedName("eventCalenderBawuFilterSnackBar")
    val eventCalenderBawuFilterSnackBar: String,
    @SerializedName("eventCalenderBawuFilterSnackBarTextButton")
    val eventCalenderBawuFilterSnackBarTextButton: String,
    @SerializedName("eventCalenderBawuFilterStickyButton1")
    val eventCalenderBawuFilterStickyButton1: String,
    @SerializedName("eventCalenderBawuFilterStickyButton2")
    val eventCalenderBawuFilterStickyButton2: String,
    @SerializedName("eventCalenderBawuFilterSubLabel1")
    val eventCalenderBawuFilterSubLabel1: String,
    @SerializedName("eventCalenderBawuFilterSubLabel2")
    val eventCalenderBawuFilterSubLabel2: String,
    @SerializedName("eventCalenderBawuFilterSubTextInput1")
    val eventCalenderBawuFilterSubTextInput1: String,
    @SerializedName("eventCalenderBawuFilterSubTitle1")
    val eventCalenderBawuFilterSubTitle1: String,
    @SerializedName("eventCalenderBawuFilterSubTitle2")
    val eventCalenderBawuFilterSubTitle2: String,
    @SerializedName("eventCalenderBawuFilterSubTitle3")
    val eventCalenderBawuFilterSubTitle3: String,
    @SerializedName("eventCalenderBawuFilterSubTitle4")
    val eventCalenderBawuFilterSubTitle4: String,
    @SerializedName("eventCalenderBawuFilterTextInput1")
    val eventCalenderBawuFilterTextInput1: String,
    @SerializedName("eventCalenderBawuFilterTextInput2")
    val eventCalenderBawuFilterTextInput2: String,
    @SerializedName("eventCalenderBawuFilterTextLabel1")
    val eventCalenderBawuFilterTextLabel1: String,
    @SerializedName("eventCalenderBawuFilterTextLabel2")
    val eventCalenderBawuFilterTextLabel2: String,
    @SerializedName("eventCalenderBawuFilterTimePickerButton1")
    val eventCalenderBawuFilterTimePickerButton1: String,
    @SerializedName("eventCalenderBawuFilterTimePickerButton2")
    val eventCalenderBawuFilterTimePickerButton2: String,
    @SerializedName("eventCalenderBawuFilterTimePickerTitle")
    val eventCalenderBawuFilterTimePickerTitle: String,
    @SerializedName("eventCalenderBawuFilterTimeSuffix")
    val eventCalenderBawuFilterTimeSuffix: String,
    @SerializedName("eventCalenderBawuFilterTitle1")
    val eventCalenderBawuFilterTitle1: String,
    @SerializedName("eventCalenderBawuFilterSubTextInput2")
    val eventCalenderBawuFilterSubTextInput2: String,
    @SerializedName("eventCalenderBawuImageCardAddressText")
    val eventCalenderBawuImageCardAddressText: String,
    @SerializedName("eventCalenderBawuImageCardStatusPillLabel1")
    val eventCalenderBawuImageCardStatusPillLabel1: String,
    @SerializedName("eventCalenderBawuImageCardStatusPillLabel2")
    val eventCalenderBawuImageCardStatusPillLabel2: String,
    @SerializedName("eventCalenderBawuLocationDistanceList")
    val eventCalenderBawuLocationDistanceList: List<EventCalenderBawuLocationDistance>,
    @SerializedName("eventCalenderBawuText")
    val eventCalenderBawuText: String,
    @SerializedName("eventCalenderBawuTextButton")
    val eventCalenderBawuTextButton: String,
    @SerializedName("eventCalenderBawuTitle")
    val eventCalenderBawuTitle: String,

    @SerializedName("eventCalenderBawuDatePickerTitle")
    val eventCalenderBawuDatePickerTitle: String,
    @SerializedName("eventCalenderBawuDatePickerPlaceHolder")
    val eventCalenderBawuDatePickerPlaceHolder: String,
    @SerializedName("eventCalenderBawuDatePickerSubmitButton")
    val eventCalenderBawuDatePickerSubmitButton: String,
    @SerializedName("eventCalenderBawuErrorCancelButton")
    val eventCalenderBawuErrorCancelButton: String,
    @SerializedName("eventCalenderBawuFabFilterText")
    val eventCalenderBawuFabFilterText: String,
    @SerializedName("eventCalenderBawuDateFieldPlaceHolder")
    val eventCalenderBawuDateFieldPlaceHolder: String,
    @SerializedName("eventCalenderBawuTimeFieldPlaceHolder")
    val eventCalenderBawuTimeFieldPlaceHolder: String,
    @SerializedName("eventCalenderBawuFilterButtonTitle")
    val eventCalenderBawuFilterButtonTitle: String? = "",
    @SerializedName("eventCalendarBawuFilterCancelButton")
    val eventCalendarBawuFilterCancelButton: String? = ""
)
