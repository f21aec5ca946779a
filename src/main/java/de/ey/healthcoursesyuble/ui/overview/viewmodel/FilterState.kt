/*
 * Immutable snapshot of the course filter screen, replaced through copy when anything changes; the
 * defaults describe an unfiltered state with the modal and the time picker hidden.
 */
package de.ey.healthcoursesyuble.ui.overview.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData

import java.util.Calendar

data class FilterState(
    val filterModalVisible: Boolean = false,
    val categoryChips: List<ChipData> = emptyList(),
    val extrasChips: List<ChipData> = emptyList(),
    val daysChips: List<ChipData> = emptyList(),
    val cursatChips: List<ChipData> = emptyList(),
    val directBookingChanged:Boolean = false,
    val timePickerVisible: Boolean = false,
    val startTimeCalender: TimeCalender = TimeCalender(Calendar.getInstance()),
    val endTimeCalender: TimeCalender = TimeCalender(Calendar.getInstance()),
    val isStartTime: Boolean = true,
    val isFilterApplied: Boolean = false,
    val fabResult: String? = null,
    val isCourseOnsiteSelected:Boolean = false,
    val isFilterButtonEnabled:Boolean = false,
    val isAppliedFilterExist:Boolean = false
)
