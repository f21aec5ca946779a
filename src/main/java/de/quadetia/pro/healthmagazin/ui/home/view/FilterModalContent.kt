/*
 * Column-scoped content lambda that shows the article filter modal. It skips recomposition when
 * the composer allows and otherwise forwards the stored config, state and callbacks to
 * HealthMagazineArticleFilterModal; the scope itself is not used.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

internal class FilterModalContent(
    private val flags: Int,
    private val config: HealthMagazineOverviewUIConfig,
    private val state: FilterState,
    private val onDismiss: () -> Unit,
    private val onChipsChanged: (List<ChipData>) -> Unit,
    private val onToggle: (Boolean, Boolean) -> Unit,
    private val onTrack: (String, String, String) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // nothing changed: keep the previous composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        HealthMagazineArticleFilterModal(
            config         = config,
            state          = state,
            onDismiss      = onDismiss,
            onChipsChanged = onChipsChanged,
            onToggle       = onToggle,
            onTrack        = onTrack,
            composer       = composer,
            changed        = (flags and 0x380) or 0x48 or (flags and 0x1C00) or (flags and 0xE000) or (flags and 0x70000),
        )
    }
}
