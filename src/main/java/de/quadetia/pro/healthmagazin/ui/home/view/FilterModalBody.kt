/*
 * Adapts the filter modal to a (Composer, Int) content lambda by forwarding the stored config,
 * state and callbacks to FilterModal.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

internal class FilterModalBody(
    private val flags : Int,
    private val config: HealthMagazineOverviewUIConfig,
    private val state: FilterState,
    private val onDismiss: () -> Unit,
    private val onChipsChanged: (List<ChipData>) -> Unit,
    private val onToggle: (Boolean, Boolean) -> Unit,
    private val onTrack: (String, String, String) -> Unit,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        FilterModal(
            config = config,
            state = state,
            onDismiss = onDismiss,
            onChipsChanged = onChipsChanged,
            onToggle = onToggle,
            onTrack = onTrack,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
        )
    }
}
