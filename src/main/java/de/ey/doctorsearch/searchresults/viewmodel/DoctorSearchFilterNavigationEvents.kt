package de.ey.doctorsearch.searchresults.viewmodel

/**
 * A sealed class to hold filter events
 */
sealed class DoctorSearchFilterNavigationEvents
