package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel

/**
 * DoctorSearchFilterUiEvents subtype wrapping one model; equality compares that model.
 */
data class ViewMoreClicked(val model: DoctorSearchFilterItemModel) : DoctorSearchFilterUiEvents()
