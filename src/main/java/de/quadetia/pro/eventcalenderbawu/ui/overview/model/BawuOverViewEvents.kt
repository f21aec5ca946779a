/*
 * Closed set of one-shot overview UI events; ShowSnackBar carries no data, so it is a single
 * object.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.model

sealed interface BawuOverViewEvents {
    object ShowSnackBar : BawuOverViewEvents
}
