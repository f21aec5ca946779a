/*
 * Binds a filter item model to the event sink, so a chip group's new list becomes an opening-hour
 * chip event.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.opencontract.uicomponents.chipgroup.ChipData

private class OpeningHourTimeChipClickCallback(
    private val model: DoctorSearchFilterItemModel,
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : (List<ChipData>) -> Unit {
    /**
     * The bound model's key later decides whether the list replaces the days chips or the time
     * chips.
     */
    override fun invoke(chipList: List<ChipData>) {
        onEvent(OnOpeningHourChipClicked(chipList, model))
    }
}
