package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.opencontract.uicomponents.chipgroup.ChipData

/**
 * On opening hour chip clicked
 * @property chipList List<ChipData>
 * chip list
 * @property model [DoctorSearchFilterItemModel]
 * @constructor
 */
data class OnOpeningHourChipClicked(val chipList: List<ChipData>,val model: DoctorSearchFilterItemModel) :
    DoctorSearchFilterUiEvents()
