/*
 * Navigation event that holds its link as a plain string.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class NavigateToExternalLink(
    val link: String,
) : DoctorSearchListNavigationEvents()
