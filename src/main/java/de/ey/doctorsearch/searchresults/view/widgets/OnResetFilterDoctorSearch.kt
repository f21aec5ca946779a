/*
 * Defines a module-internal DoctorSearchListFilterUiEvents singleton with no payload, matched by
 * identity.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnResetFilterDoctorSearch : DoctorSearchListFilterUiEvents()
