/*
 * Adapts a chip group's list callback into a popular-filter event. The event carries the whole new
 * chip list rather than just the chip that changed.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.chipgroup.ChipData

private class DoctorSearchPopularFilterChipCallback(
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : (List<ChipData>) -> Unit {
    override fun invoke(chipList: List<ChipData>) = onEvent(OnPopularFiltersChip(chipList))
}
