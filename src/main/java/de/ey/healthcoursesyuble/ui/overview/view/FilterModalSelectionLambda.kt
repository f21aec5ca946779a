/*
 * Bundles the filter state, the config and all filter callbacks into a parameterless composable
 * that renders FilterModal. The constructor takes state before config, while the call passes
 * config first. Each order must stay matched to its own declaration.
 */
package de.ey.healthcoursesyuble.ui.overview.view

import androidx.compose.runtime.Composable
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.viewmodel.FilterState
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import java.util.Calendar

internal class FilterModalSelectionLambda(
    private val state: FilterState,
    private val config: OverViewScreenUiConfig,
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
    operator fun invoke() {
        // All arguments are positional. The four List<ChipData> callbacks, the two Calendar
        // callbacks and the two (Boolean, Boolean) callbacks each share a type, so a misordering
        // still compiles.
        FilterModal(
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
