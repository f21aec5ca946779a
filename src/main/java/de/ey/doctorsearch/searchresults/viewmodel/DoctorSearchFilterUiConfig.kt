/*
 * Holds the filter screen's button and title texts plus view-more and view-less icons; texts
 * default to empty, icons to chevron drawables.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.doctorsearch.R as DSR

data class DoctorSearchFilterUiConfig(
    val title: String = "",
    val viewMoreButton: String = "",
    val viewLessButton: String = "",
    val viewMoreIcon: Int = DSR.drawable.icon_chevron_middle_grey,
    val viewLessIcon: Int = DSR.drawable.icon_chevron_middle_down,
    val cancelSkipButton: String = "",
    val applyButton: String = "",
    val timeFilterTitle: String = "",
)
