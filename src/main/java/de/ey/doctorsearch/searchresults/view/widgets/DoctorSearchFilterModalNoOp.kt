/*
 * Holds a do-nothing callback of no arguments.
 */
package de.ey.doctorsearch.searchresults.view.widgets

private object DoctorSearchFilterModalNoOp : () -> Unit {

    override operator fun invoke() = Unit
}
