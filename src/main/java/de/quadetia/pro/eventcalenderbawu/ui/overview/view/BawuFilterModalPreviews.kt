/*
 * Builds preview content for the filter modal from fixed sample data. The column-scoped lambda
 * creates a visible filter state with sample chips and renders the modal with callbacks that do
 * nothing. The second lambda places that content inside a padded column, so it can be shown
 * without a surrounding column.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.header.OCColumn
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState

/**
 * Preview content for [BawuFilterModal]: a filter modal with sample chips and no-op callbacks,
 * wrapped in a horizontally padded [OCColumn].
 */
object BawuFilterModalPreviews {

    /**
     * Receiver is ColumnScope so this can be passed directly as column content; the three chip
     * groups each hold the same two chips, both with id "0", and every callback ignores its
     * arguments, so interactions change nothing.
     */
    val filterModalPreviewContent: (@Composable ColumnScope.() -> Unit) = {
        val availabilityChips = listOf(
            ChipData("0", "MO"),
            ChipData("0", "TU")
        )
        val daysChips = listOf(
            ChipData("0", "MO"),
            ChipData("0", "TU")
        )
        val extraChips = listOf(
            ChipData("0", "MO"),
            ChipData("0", "TU")
        )
        val state = FilterState(
            filterModalVisible = true,
            availabilityChips = availabilityChips,
            daysChips = daysChips,
            extraChips = extraChips
        )
        BawuFilterModal(
            uiConfig = EventCalenderOverViewPreviewParameterData.uiConfig,
            filterState = state,
            onDismissRequest = {},
            onDoneClick = {},
            onClearClick = {},
            onClosePartClick = {},
            onOpenPartClick = {},
            onClosePartClickIncome = {},
            onOpenPartClickIncome = {},
            onOpenPartEndClick = {},
            onSelectionChange = { _, _ -> },
            onDurationChange = { _, _ -> },
            onGroupChange = { _, _ -> },
            onTabsUpdate = { _, _, _, _ -> }
        )
    }

    /**
     * Reuses filterModalPreviewContent unchanged as the column body, adding 24 dp padding on both
     * left and right.
     */
    val filterColumnPreviewContent: (@Composable () -> Unit) = {
        OCColumn(modifier = Modifier.padding(horizontal = 24.dp), content = filterModalPreviewContent)
    }
}
