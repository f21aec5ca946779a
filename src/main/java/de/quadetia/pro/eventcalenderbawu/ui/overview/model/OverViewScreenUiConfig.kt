/*
 * Holds the text and list data for an overview screen in one immutable value. It groups labels for
 * dialogs, error states, an info card, location entry, image cards, filters, and date and time
 * pickers. It also carries a location search configuration, a list of location distance entries
 * and three chip lists for the filter section. Because every property has a default, a caller can
 * build a partial instance and fill in the rest later through copy.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.model

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.LocationSearchConfig
import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * Every parameter is optional: strings default to empty, lists to empty lists and the search
 * configuration to a fresh LocationSearchConfig(). So OverViewScreenUiConfig() compiles with no
 * arguments, and OverViewScreenUiConfig(eventCalenderBawuTitle = "A") sets one field while the
 * rest keep their defaults. As a data class it gets equals, hashCode and copy over all constructor
 * properties. Two instances are equal only when every string, list element and the search
 * configuration compare equal. Calling copy(eventCalenderBawuFilterDayChips = chips) returns a new
 * instance with only that list swapped, and the original stays unchanged.
 */
data class OverViewScreenUiConfig(
    val config: LocationSearchConfig = LocationSearchConfig(),
    val eventCalenderBawuDialogBoxButton1: String = "",
    val eventCalenderBawuDialogBoxText: String = "",
    val eventCalenderBawuDialogBoxTitle: String = "",
    val eventCalenderBawuErrorDialogBoxDescription: String = "",
    val eventCalenderBawuErrorDialogBoxTitle: String = "",
    val eventCalenderBawuLocationListItemErrorTitle: String = "",
    val eventCalenderBawuLocationListItemErrorDescription: String = "",
    val eventCalenderBawuLocationListItemErrorButton: String = "",
    val eventCalenderBawuErrorState1Text: String = "",
    val eventCalenderBawuErrorState1TextButton: String = "",
    val eventCalenderBawuErrorState1Title: String = "",
    val eventCalenderBawuErrorText: String = "",
    val eventCalenderBawuErrorTitle: String = "",
    val eventCalenderBawuInfoCardText: String = "",
    val eventCalenderBawuInfoCardTextButton: String = "",
    val eventCalenderBawuLocationDistanceList: List<LocationDistanceModel> = emptyList(),
    val eventCalenderBawuLocationLabel: String = "",
    val eventCalenderBawuLocationListItem: String = "",
    val eventCalenderBawuLocationText: String = "",
    val eventCalenderBawuLocationTitle: String = "",
    val eventCalenderBawuText: String = "",
    val eventCalenderBawuTextButton: String = "",
    val eventCalenderBawuTitle: String = "",
    val eventCalenderBawuImageCardAddressText: String = "",
    val eventCalenderBawuLocationHelper: String = "",
    val eventCalenderBawuDialogBoxButton2: String = "",
    val eventCalenderBawuErrorDialogBoxButton: String = "",
    val eventCalenderBawuFilterDayChips: List<ChipData> = listOf(),
    val eventCalenderBawuFilterSnackBar: String = "",
    val eventCalenderBawuFilterSnackBarTextButton: String = "",
    val eventCalenderBawuFilterStickyButton1: String = "",
    val eventCalenderBawuFilterStickyButton2: String = "",
    val eventCalenderBawuFilterSubTitle1: String = "",
    val eventCalenderBawuFilterCursatChips: List<ChipData> = listOf(),
    val eventCalenderBawuFilterAvailabilityChips: List<ChipData> = listOf(),
    val eventCalenderBawuFilterSubTitle3: String = "",
    val eventCalenderBawuFilterTextInput1: String = "",
    val eventCalenderBawuFilterTextInput2: String = "",
    val eventCalenderBawuFilterTextLabel1: String = "",
    val eventCalenderBawuFilterTextLabel2: String = "",
    val eventCalenderBawuFilterTitle1: String = "",
    val eventCalenderBawuFilterTimeSuffix: String = "",
    val eventCalenderBawuFilterTimePickerButton1: String = "",
    val eventCalenderBawuFilterTimePickerButton2: String = "",
    val eventCalenderBawuFilterTimePickerTitle: String = "",
    val eventCalenderBawuBawuImageCardStatusPillLabel1: String = "",
    val eventCalenderBawuBawuImageCardStatusPillLabel2: String = "",
    val eventCalenderBawuFilterBawuSubLabel1: String = "",
    val eventCalenderBawuFilterBawuSubLabel2: String = "",
    val eventCalenderBawuFilterBawuSubTextInput1: String = "",
    val eventCalenderBawuFilterBawuSubTextInput2: String = "",
    val eventCalenderBawuFilterBawuSubTitle2: String = "",
    val eventCalenderBawuFilterBawuSubTitle3: String = "",
    val eventCalenderBawuFilterSubTitle4: String = "",
    val eventCalenderBawuDatePickerTitle: String = "",
    val eventCalenderBawuDatePickerPlaceHolder: String = "",
    val eventCalenderBawuDatePickerSubmitButton: String = "",
    val eventCalenderBawuErrorCancelButton: String = "",
    val eventCalenderBawuFabFilterText: String = "",
    val eventCalenderBawuDateFieldPlaceHolder: String = "",
    val eventCalenderBawuTimeFieldPlaceHolder: String = "",
    val eventCalenderBawuFilterButtonTitle: String = "",
    val eventCalendarBawuFilterCancelButton: String = ""
)
