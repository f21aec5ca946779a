/*
 * Defines a single, payload-free DoctorSearchListUiEvents instance that carries no data and is
 * module-internal.
 */
package de.ey.doctorsearch.searchresults.view.widgets

internal object OnFeedBackClick : DoctorSearchListUiEvents()
