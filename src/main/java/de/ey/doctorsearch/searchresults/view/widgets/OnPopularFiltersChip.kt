package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * On popular filters chip
 * @property chipList List<ChipData>
 * chip list
 * @constructor
 */

data class OnPopularFiltersChip(val chipList: List<ChipData>) :
    DoctorSearchFilterUiEvents()
