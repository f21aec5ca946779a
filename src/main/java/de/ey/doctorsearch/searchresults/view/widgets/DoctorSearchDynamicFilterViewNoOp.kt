/*
 * Holds a callback of no arguments that does nothing when invoked.
 */
package de.ey.doctorsearch.searchresults.view.widgets

private object DoctorSearchDynamicFilterViewNoOp : () -> Unit {
    override fun invoke() = Unit
}
