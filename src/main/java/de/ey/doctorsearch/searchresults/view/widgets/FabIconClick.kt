package de.ey.doctorsearch.searchresults.view.widgets

/**
 * This class indicates whether map icon have been clicked or list icon has been clicked by user.
 */
object FabIconClick : DoctorSearchResultListUiEvents(){}
