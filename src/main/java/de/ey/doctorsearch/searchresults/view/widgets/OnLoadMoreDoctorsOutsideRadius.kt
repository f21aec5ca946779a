package de.ey.doctorsearch.searchresults.view.widgets

/**
 * On load more doctors outside radius
 * @constructor
 */
internal object OnLoadMoreDoctorsOutsideRadius : DoctorSearchListUiEvents()
