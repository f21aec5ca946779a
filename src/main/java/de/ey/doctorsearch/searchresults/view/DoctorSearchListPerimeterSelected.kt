/*
 * Wraps the view model's onPerimeterSelected as a plain (SearchResultSortItem) -> Unit callback,
 * so composables can report a perimeter choice without calling the view model directly.
 */
package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultSortItem

internal class DoctorSearchListPerimeterSelected(
    private val model: SearchResultListViewModel
) : (SearchResultSortItem) -> Unit {
    override fun invoke(value: SearchResultSortItem) {
        model.onPerimeterSelected(value)
    }
}
