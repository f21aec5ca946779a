/*
 * Sealed root type for events passed to the filter content onEvent callbacks.
 */
package de.ey.doctorsearch.searchresults.view.widgets

sealed class DoctorSearchFilterUiEvents
