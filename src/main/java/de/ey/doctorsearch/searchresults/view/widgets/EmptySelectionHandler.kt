/*
 * Chip-selection callback that ignores every chip list it is given and changes no state.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal object EmptySelectionHandler : Function1<List<ChipData>, Unit> {

    override fun invoke(chips: List<ChipData>) {
        // Do nothing
    }
}
