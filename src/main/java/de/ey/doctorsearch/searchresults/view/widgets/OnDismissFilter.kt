/*
 * Defines a single, payload-free DoctorSearchFilterUiEvents instance, visible only inside this
 * module.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnDismissFilter : DoctorSearchFilterUiEvents()
