/*
 * Holds a flat, read-only bundle of display strings together with lists of location-distance
 * entries and chip data, and has no logic of its own. Every property defaults to an empty string
 * or an empty list, so an instance can be built with no arguments before any values are known.
 * Values are then applied with the generated copy, and equality compares all properties, so two
 * instances holding the same values are equal.
 */
package de.ey.healthcoursesyuble.ui.overview.model

import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * All properties are vals, so changing one means building a new instance with copy while the old
 * instance stays as it was. The location list defaults through listOf() and the chip lists through
 * emptyList(); either way the result is empty, not null, so readers can iterate them at once and
 * get no items until values are supplied. Fields with numbered suffixes, such as the two dialog
 * buttons, are independent, and this class enforces no ordering or link between them.
 */
data class OverViewScreenUiConfig(
    val healthCoursesDialogBoxButton1: String = "",
    val healthCoursesDialogBoxText: String = "",
    val healthCoursesDialogBoxTitle: String = "",
    val healthCoursesErrorDialogBoxDescription: String = "",
    val healthCoursesErrorDialogBoxTitle: String = "",
    val healthCoursesErrorState1Text: String = "",
    val healthCoursesErrorState1TextButton: String = "",
    val healthCoursesErrorState1Title: String = "",
    val healthCoursesErrorText: String = "",
    val healthCoursesErrorTitle: String = "",
    val healthCoursesInfoCardText: String = "",
    val healthCoursesInfoCardTextButton: String = "",
    val healthCoursesLocationDistanceList: List<LocationDistanceModel> = listOf(),
    val healthCoursesLocationLabel: String = "",
    val healthCoursesLocationListItem: String = "",
    val healthCoursesLocationText: String = "",
    val healthCoursesLocationTitle: String = "",
    val healthCoursesText: String = "",
    val healthCoursesTextButton: String = "",
    val healthCoursesTitle: String = "",
    val healthCoursesImageCardAddressText: String = "",
    val healthCoursesLocationHelper: String = "",
    val healthCoursesDialogBoxButton2: String = "",
    val healthCoursesErrorDialogBoxButton: String = "",
    val healthCoursesFilterCategoryChips: List<ChipData> = emptyList(),
    val healthCoursesFilterDayChips: List<ChipData> = emptyList(),
    val healthCoursesFilterExtrasChips: List<ChipData> = emptyList(),
    val healthCoursesFilterListItem: String = "",
    val healthCoursesFilterSnackBar: String = "",
    val healthCoursesFilterSnackBarTextButton: String = "",
    val healthCoursesFilterStickyButton1: String = "",
    val healthCoursesFilterStickyButton2: String = "",
    val healthCoursesFilterSubText1: String = "",
    val healthCoursesFilterSubTitle1: String = "",
    val healthCoursesFilterCursatChips: List<ChipData> = emptyList(),
    val healthCoursesFilterSubTitle2: String = "",
    val healthCoursesFilterSubTitle3: String = "",
    val healthCoursesFilterSubTitle4: String = "",
    val healthCoursesFilterSubTitle5: String = "",
    val healthCoursesFilterTextInput1: String = "",
    val healthCoursesFilterTextInput2: String = "",
    val healthCoursesFilterTextLabel1: String = "",
    val healthCoursesFilterTextLabel2: String = "",
    val healthCoursesFilterTitle: String = "",
    val healthCoursesFilterTimeSuffix: String = "",
    val healthCoursesFilterTimePickerButton1: String = "",
    val healthCoursesFilterTimePickerButton2: String = "",
    val healthCoursesFilterTimePickerTitle: String = "",
    val healthCoursesErrorState1TextButton1: String = "",
    val healthCoursesFabFilterText: String = "",
    val healthCoursesFilterPageMessage: String = "",
    val a11yFilterFabLabel: String = ""
)
