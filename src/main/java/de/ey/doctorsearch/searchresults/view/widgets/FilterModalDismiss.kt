/*
 * Dismiss callback that resets a view-model flag and then runs the caller's dismissal action.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel

internal class FilterModalDismiss(
    private val viewModel: SearchResultListViewModel,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // This is cleared before onDismiss runs, so that action already sees isMapInfoShown as
        // false.
        viewModel.isMapInfoShown.value = false
        onDismiss()
    }
}
