package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * UI model of a doctor search filter item, which may hold nested sub filters.
 */
data class DoctorSearchFilterItemModel(
    val enabled: Boolean = true,
    val opacity: Float = 1f,
    val key: String = "",
    val label: String = "",
    val selected: Boolean = false,
    val subFilter: List<DoctorSearchFilterItemModel> = emptyList(),
    val type: String = "",
    val value: String = "",
    val isDuplicate: String = "",
    val viewMoreRequired: Boolean = subFilter.size > 4,
    val viewMoreClicked: Boolean = false,
    val chipList: List<ChipData> = emptyList(),
    val numberOfSelectedSubItems: Int = 0,
    val showingIndex: Int = if (viewMoreRequired) 4 else subFilter.size,
)
