/*
 * Wraps a fixed set of filter-modal arguments in an object, so the modal can be drawn later by
 * calling the object like a function. The constructor captures the filter state, the UI config and
 * every change, dismiss and apply callback. invoke hands them unchanged to FilterModal, so the
 * class adds no state or logic of its own.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import java.util.Calendar

// Calls FilterModal again with the captured arguments when its scope is recomposed.
internal class FilterModalRestart(
    private val filterState: FilterState,
    private val uiConfig: OverViewScreenUiConfig,
    private val onPrivateChange: (Boolean, Boolean) -> Unit,
    private val onCategoryChange: (List<ChipData>) -> Unit,
    private val onLocationChange: (List<ChipData>) -> Unit,
    private val onStartDateChange: (Calendar) -> Unit,
    private val onEndDateChange: (Calendar) -> Unit,
    private val onBriefingChange: (Boolean, Boolean) -> Unit,
    private val onTypeChange: (List<ChipData>) -> Unit,
    private val onExternalChange: (Boolean, Boolean) -> Unit,
    private val onFromDateChange: (Calendar) -> Unit,
    private val onToDateChange: (Calendar) -> Unit,
    private val onDismiss: () -> Unit,
    private val onApply: (String, String, String, String) -> Unit,
) {
    /**
     * Must be called from a composable context. Each call composes FilterModal with the references
     * captured at construction.
     */
    @Composable
    operator fun invoke() {
      // Arguments are passed by name, so their order can differ from the constructor's without
      // mixing up callbacks that share a type, such as the (Boolean, Boolean) handlers or the
      // Calendar handlers.
      FilterModal(
            uiConfig = uiConfig,
            filterState = filterState,
            onDismiss = onDismiss,
            onCategoryChange = onCategoryChange,
            onLocationChange = onLocationChange,
            onStartDateChange = onStartDateChange,
            onEndDateChange = onEndDateChange,
            onTypeChange = onTypeChange,
            onFromDateChange = onFromDateChange,
            onToDateChange = onToDateChange,
            onPrivateChange = onPrivateChange,
            onBriefingChange = onBriefingChange,
            onExternalChange = onExternalChange,
            onApply = onApply
        )
    }
}
