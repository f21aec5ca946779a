/*
 * Payload-free singleton filter event, so all uses share one instance.
 */
package de.ey.doctorsearch.searchresults.view.widgets

object OnApplyFilter : DoctorSearchFilterUiEvents()
