/*
 * Holds a chip-list callback that ignores the list it receives and does nothing.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.chipgroup.ChipData

private object OpeningHourDaysChipGroupNoOp : (List<ChipData>) -> Unit {

    override operator fun invoke(chipList: List<ChipData>) = Unit
}
