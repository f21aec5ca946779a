/*
 * Holds the display texts for the doctor search result filter, which Gson reads from JSON by
 * matching each key named in a @SerializedName annotation to its property. The texts cover the
 * heading, the filter and reset buttons, the opening-time toggles and day and time selectors, the
 * accordion section titles, the more and less buttons and the time chip.
 */
package de.ey.doctorsearch.network

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String that defaults to null, so a key missing from the JSON leaves
 * its text null and callers must handle that. Because every constructor parameter has a default,
 * Kotlin also generates a no-argument constructor.
 */
data class FilterView(
    @SerializedName("doctorSearchResultsFilterHeading")
    val doctorSearchResultsFilterHeading: String? = null,
    @SerializedName("doctorSearchResultsFilterButtonFilter")
    val doctorSearchResultsFilterButtonFilter: String? = null,
    @SerializedName("doctorSearchResultsFilterButtonReset")
    val doctorSearchResultsFilterButtonReset: String? = null,
    @SerializedName("doctorSearchResultsFilterToggleOpenNow")
    val doctorSearchResultsFilterToggleOpenNow: String? = null,
    @SerializedName("doctorSearchResultsFilterToggleOpenCustom")
    val doctorSearchResultsFilterToggleOpenCustom: String? = null,
    @SerializedName("doctorSearchResultsFilterAccordionOpeningTimesSelectDay")
    val doctorSearchResultsFilterAccordionOpeningTimesSelectDay: String? = null,
    @SerializedName("doctorSearchResultsFilterAccordionOpeningTimesSelectTime")
    val doctorSearchResultsFilterAccordionOpeningTimesSelectTime: String? = null,
    @SerializedName("doctorSearchResultsFilterGeneralTitle")
    val doctorSearchResultsFilterGeneralTitle: String? = null,
    @SerializedName("doctorSearchFilterMoreButtonTitle")
    val doctorSearchFilterMoreButtonTitle: String? = null,
    @SerializedName("doctorSearchFilterAccordionTextAreaOfExpert")
    val doctorSearchFilterAccordionTextAreaOfExpert: String? = null,
    @SerializedName("doctorSearchFilterAccordionTextSpecialization")
    val doctorSearchFilterAccordionTextSpecialization: String? = null,
    @SerializedName("doctorSearchFilterAccordionTextOpenTime")
    val doctorSearchFilterAccordionTextOpenTime: String? = null,
    @SerializedName("doctorSearchFilterLessButtonTitle")
    val doctorSearchFilterLessButtonTitle: String? = null,
    @SerializedName("doctorSearchFilterTimeChipTitle")
    val doctorSearchFilterTimeChipTitle: String? = null,
    @SerializedName("doctorSearchFilterAccordionTextFilterBy")
    val doctorSearchFilterAccordionTextFilterBy: String? = null
)
