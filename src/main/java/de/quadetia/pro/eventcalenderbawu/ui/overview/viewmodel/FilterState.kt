/*
 * Holds the filter panel's state as one immutable value: modal and picker visibility, the three
 * chip lists, start and end times and dates as calendars and as text, and flags for applied
 * filters and the filter button.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData
import java.util.Calendar

/**
 * Defaults mean a hidden modal, empty chips and text, null calendars and no applied filter;
 * isStartTime starts true but isStartDate starts false.
 */
data class FilterState(
    val filterModalVisible:  Boolean = false,
    val availabilityChips : List<ChipData> = emptyList(),
    val daysChips : List<ChipData> = emptyList(),
    val cursatChips : List<ChipData> = emptyList(),
    val timePickerVisible: Boolean = false,
    val startTimeCalender: TimeCalender? = null,
    val endTimeCalender: TimeCalender? = null,
    val isStartTime: Boolean = true,
    val datePickerVisible: Boolean = false,
    val startDateCalender: Calendar? =null,
    val endDateCalender: Calendar? = null,
    val startDate: String = "",
    val startTime :String = "",
    val endDate:  String = "",
    val endTime: String = "",
    val isStartDate: Boolean = false,
    val isFilterApplied : Boolean = false,
    val fabResult : String? = null,
    val filterButtonEnabled: Boolean = false,
    val isPageFilterApplied: Boolean  =  false,
    val filterLimit : Int = 0,
    val isCourseOnsiteSelected: Boolean = false

)
