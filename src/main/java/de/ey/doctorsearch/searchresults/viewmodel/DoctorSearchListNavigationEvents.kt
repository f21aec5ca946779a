/*
 * An empty sealed base type for navigation events from the doctor search list.
 */
package de.ey.doctorsearch.searchresults.viewmodel

sealed class DoctorSearchListNavigationEvents {
}
