/*
 * Defines a module-internal DoctorSearchFilterUiEvents singleton with no payload, matched by
 * identity.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnResetFilter : DoctorSearchFilterUiEvents()
