/*
 * Immutable holder for one opening-hour filter: a key, a label, day and time filter items, and a
 * checkbox item list, all defaulting to empty.
 */
package de.ey.doctorsearch.searchresults.viewmodel

/**
 * As a data class, equality compares all five properties, and copy() can replace single fields.
 */
data class OpeningHourFilterModel(
    val key: String = "",
    val label: String = "",
    val daysFilter: DoctorSearchFilterItemModel = DoctorSearchFilterItemModel(),
    val timeFilter: DoctorSearchFilterItemModel = DoctorSearchFilterItemModel(),
    val openingHourCheckBoxGroup: List<DoctorSearchFilterItemModel> = listOf()
)
