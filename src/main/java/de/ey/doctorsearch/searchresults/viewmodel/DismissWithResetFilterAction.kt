package de.ey.doctorsearch.searchresults.viewmodel

/**
 * Reset filter action
 */
object DismissWithResetFilterAction : DoctorSearchFilterNavigationEvents()
