package de.ey.doctorsearch.searchresults.view.widgets

/**
 * Shared no-op callback. Invoking it with any chip list has no effect.
 */
object OpeningHourTimeChipGroupListCallback : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // The selected chips are not used here.
    }
}
