package de.ey.doctorsearch.searchresults.viewmodel

/**
 * Filter dismiss action
 */
object DismissFilter : DoctorSearchFilterNavigationEvents()
