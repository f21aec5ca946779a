/*
 * A navigation event subtype of DoctorSearchMaskNavigationEvents that carries one search query
 * string.
 */
package de.ey.doctorsearch.searchmask.viewmodel

data class NavigateToResultScreen(val searchQueryModal: String) : DoctorSearchMaskNavigationEvents()
