/*
 * Holds the filter state, the screen config and every filter callback, so that a column-scoped
 * composable slot can render YubleFilterModal with them. When invoke is called with a ColumnScope,
 * each stored value is passed on in constructor order. The modal then reports chip, date, toggle
 * and search changes back through these lambdas.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import java.util.Calendar

internal class FilterModalContentLambda(
    private val config: OverViewScreenUiConfig,
    private val state: FilterState,
    private val onTopicChipsChanged: (List<ChipData>) -> Unit,
    private val onLevelChipsChanged: (List<ChipData>) -> Unit,
    private val onDurationChipsChanged: (List<ChipData>) -> Unit,
    private val onLocationChipsChanged: (List<ChipData>) -> Unit,
    private val onOnlineOnlyChanged: (Boolean) -> Unit,
    private val onStartDateChanged: (Calendar) -> Unit,
    private val onEndDateChanged: (Calendar) -> Unit,
    private val onAvailableChanged: (Boolean) -> Unit,
    private val formatLabel: (String) -> String,
    private val onFreeOnlyToggled: (Boolean, Boolean) -> Unit,
    private val onSortToggled: (Boolean, Boolean) -> Unit,
    private val onSearchSubmitted: (String, String, String, String, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Arguments are positional. The four List<ChipData> callbacks share one type, so swapping
        // two of them still compiles but sends chip changes to the wrong handler.
        YubleFilterModal(
            config,
            state,
            onTopicChipsChanged,
            onLevelChipsChanged,
            onDurationChipsChanged,
            onLocationChipsChanged,
            onOnlineOnlyChanged,
            onStartDateChanged,
            onEndDateChanged,
            onAvailableChanged,
            formatLabel,
            onFreeOnlyToggled,
            onSortToggled,
            onSearchSubmitted
        )
    }
}
