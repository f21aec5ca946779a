/*
 * Navigation event carrying a doctor id and a language string.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class NavigateToDetailsScreen(
    val docId: Int,
    val lang: String,
) : DoctorSearchListNavigationEvents()
