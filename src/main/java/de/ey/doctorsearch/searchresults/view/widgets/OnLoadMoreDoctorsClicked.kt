/*
 * Defines a module-internal DoctorSearchListUiEvents singleton; being an object, it carries no
 * arguments.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnLoadMoreDoctorsClicked : DoctorSearchListUiEvents()
