/*
 * Builds a composable lambda with a ColumnScope receiver that serves as the body of the filter
 * modal. The factory itself composes nothing. It only captures the configuration, the filter state
 * and twelve callbacks, and the returned lambda calls BawuFilterModal with all of them each time
 * it is composed.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel.FilterState
import java.util.Calendar

// Fabrik für den Inhalt des Filter-Modals
    internal fun createFilterModalContent(
        config: OverViewScreenUiConfig,
        filterState: FilterState,
        onDismiss: () -> Unit,
        onTagsChanged: (List<ChipData>) -> Unit,
        onCategoriesChanged: (List<ChipData>) -> Unit,
        onStartDateChanged: (Calendar) -> Unit,
        onEndDateChanged: (Calendar) -> Unit,
        onOnlineChanged: (Boolean, Boolean) -> Unit,
        onFreeChanged: (Boolean, Boolean) -> Unit,
        onLocationsChanged: (List<ChipData>) -> Unit,
        onFavoritesChanged: (Boolean, Boolean) -> Unit,
        onFromDateChanged: (Calendar) -> Unit,
        onToDateChanged: (Calendar) -> Unit,
        onSearchChanged: (String, String, String, String) -> Unit
    ): @Composable ColumnScope.() -> Unit {
        // Each call creates a new lambda over the arguments passed in. Different state or
        // callbacks reach the modal only when the factory is called again with them.
        return {
            // Named arguments let this order, with locations and from/to dates before the online,
            // free and favorites toggles, differ from the parameter list without effect.
            BawuFilterModal(
                config = config,
                filterState = filterState,
                onDismiss = onDismiss,
                onTagsChanged = onTagsChanged,
                onCategoriesChanged = onCategoriesChanged,
                onStartDateChanged = onStartDateChanged,
                onEndDateChanged = onEndDateChanged,
                onLocationsChanged = onLocationsChanged,
                onFromDateChanged = onFromDateChanged,
                onToDateChanged = onToDateChanged,
                onOnlineChanged = onOnlineChanged,
                onFreeChanged = onFreeChanged,
                onFavoritesChanged = onFavoritesChanged,
                onSearchChanged = onSearchChanged
            )
        }
    }
