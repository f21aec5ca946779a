/*
 * Back-navigation event that carries a query string with it.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class NavigateBack(val query: String) : DoctorSearchListNavigationEvents()
