/*
 * Previews the filter modal using the preview config and a default FilterState. Every callback is
 * a no-op, so the preview shows only the static layout, and taps on chips, fields or buttons
 * change nothing.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState

@Preview
@Composable
private fun PreviewFilterModal() {
    OCTheme {
        // Each parameter is passed by name, so the order here does not need to follow the order of
        // the function's signature.
        BawuFilterModal(
            overViewScreenConfig = overViewScreenUiConfigPreview,
            filterState = FilterState(),
            updateTimePickerVisibility = { _, _ -> },
            updateDatePickerVisibility = { _, _ -> },
            updateStartTimeCalender = {},
            updateEndTimeCalender = {},
            updateStartDateCalender = {},
            updateEndEndCalender = {},
            updateFilterModal = { _, _ -> },
            updateFilterAvailabilityChips = { _ -> },
            updateFilterCursatChips = { _ -> },
            updateFilterDaysChip = { _ -> },
            clearFilters = {},
            trackFilterAction = { _, _, _, _ -> },
        )
    }
}
