/*
 * Defines a single, payload-free DoctorSearchListFilterUiEvents instance, visible only inside this
 * module.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnDismissFilterDoctorSearch : DoctorSearchListFilterUiEvents()
