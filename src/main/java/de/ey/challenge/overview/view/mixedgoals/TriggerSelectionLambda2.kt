/*
 * Function object that captures one TriggerSelection call's inputs, including the caller's changed
 * flags, so Compose can call TriggerSelection again with those same inputs later.
 */
package de.ey.challenge.overview.view.mixedgoals

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenUiStateMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Re-runs TriggerSelection when its recompose scope is invalidated.
internal class TriggerSelectionLambda2 (
    private val triggerIndex: Int,
    private val viewModel: OverviewScreenViewModelMixed,
    private val uiState: OverviewScreenUiStateMixed,
    private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {


    /**
     * The changed argument Compose passes in goes unused; only the flags captured at construction
     * reach TriggerSelection.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The low bit is set on the captured flags before updateChangedFlags adjusts them; for
        // example, captured 0b0110 becomes 0b0111, while 0b0111 stays unchanged.
        TriggerSelection(triggerIndex, viewModel, uiState, composer, updateChangedFlags(changedFlags or 1))
    }

}
