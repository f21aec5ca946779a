package de.ey.doctorsearch.searchresults.view

import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.searchresults.viewmodel.DoctorResultListEventState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads more doctors when the pager reaches the end of the loaded list
 * and selects the doctor shown on the current page.
 */
internal class SearchResultsListScreenPageCollector(
    private val model: SearchResultListViewModel
) : FlowCollector<Int> {
    /**
     * value is used as a page index into doctors.
     */
    override suspend fun emit(value: Int) {
        val flow = model.doctorSearchResultUiState
        val state = flow.value.searchResultListState
        // While a Success state shows its loader, returning avoids another fetch and also skips
        // selection.
        if (state is DoctorResultListEventState.Success) {
            if (state.showLoader) {
                return
            }
        }
        // Fetches on the last loaded page. For example, with 20 doctors, page 19 triggers a fetch.
        // On an empty list, page 0 triggers one. Like the list's load-more, the next page starts
        // after every doctor loaded so far, inside and outside the radius.
        if ((value + 1) >= flow.value.doctorsState.doctors.size) {
            val searchResultUiState = model.searchResultUiState
            model.fetchDoctorList(
                queryParams = DoctorResultListQueryParams(
                    sorting = searchResultUiState.value.filterSortSelectedItem.key,
                    radius = searchResultUiState.value.filterDistanceSortSelectedItem.key,
                    from = flow.value.doctorsState.totalDoctors.size,
                    location = flow.value.location,
                    query = flow.value.doctorType,
                    appliedFilters = searchResultUiState.value.appliedFilters
                )
            )
        }
        // flow.value is read again after the fetch. If doctors is empty the limit is -1, so
        // nothing is selected.
        if (value <= flow.value.doctorsState.doctors.size - 1) {
            model.setSelectedDoctor(flow.value.doctorsState.doctors[value].id)
        }
    }
}
