/*
 * Builds the filter screen labels from the filter view section of the plugin configuration, and
 * fixes the class name Java callers use for this top-level function.
 */
@file:JvmName("DoctorSearchPluginConfigKt")

package de.ey.doctorsearch.network

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiConfig
import de.ey.opencontract.module.localization.resolveLocalizedString

/**
 * Converts [DoctorSearchPluginConfig] to [DoctorSearchFilterUiConfig] to display on the filter UI.
 * Each label is resolved through localization; missing labels become empty strings.
 */
fun DoctorSearchPluginConfig.toFilterUiConfig(): DoctorSearchFilterUiConfig {
    // Both localization arguments are passed as null. A null filter view is treated the same as
    // each missing label, so no field of the result is null. The reset title feeds
    // cancelSkipButton and the filter title feeds applyButton, so renaming a key on either side
    // means keeping this mapping in step.
    return DoctorSearchFilterUiConfig(
        title = filterView?.doctorSearchResultsFilterGeneralTitle?.resolveLocalizedString(null, null) ?: "",
        viewMoreButton = filterView?.doctorSearchFilterMoreButtonTitle?.resolveLocalizedString(null, null) ?: "",
        viewLessButton = filterView?.doctorSearchFilterLessButtonTitle?.resolveLocalizedString(null, null) ?: "",
        cancelSkipButton = filterView?.doctorSearchResultsFilterButtonReset?.resolveLocalizedString(null, null) ?: "",
        applyButton = filterView?.doctorSearchResultsFilterButtonFilter?.resolveLocalizedString(null, null) ?: "",
        timeFilterTitle = filterView?.doctorSearchFilterTimeChipTitle?.resolveLocalizedString(null, null) ?: "",
    )
}
