/*
 * Singleton event with no payload, so all uses share one instance.
 */
package de.ey.doctorsearch.searchresults.viewmodel

object NavigateToDomainScreen : DoctorSearchListNavigationEvents()
