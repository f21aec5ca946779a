/*
 * Holds the whole state of the search results screen: which modals and dialogs are open, loading
 * flags, map state, the query and the result list. Every Boolean starts false except
 * showFilterFabBtn, selectedDoctorId starts at -1, and the list starts in Loading.
 * doesUserApproveMapInfoToShow is kept both here and inside mapState as two separate values.
 */
package de.ey.doctorsearch.searchresults.viewmodel

data class DoctorSearchResultUiState(
    val showFilterModal: ShowFilterModel = ShowFilterModel(),
    val filterState: FilterState = FilterState(null),
    val showSortFilterModal: Boolean = false,
    val showDistanceFilterModal: Boolean = false,
    val doctorType: String = "",
    val location: String = "",
    val showLoginRedirectDialog: Boolean = false,
    val doesUserApproveMapInfoToShow: Boolean = false,
    val showListLoadingInProgress: Boolean = false,
    val mapState: DoctorSearchMapState = DoctorSearchMapState(),
    val selectedDoctorId: Int = -1,
    val searchResultListState: DoctorResultListEventState = DoctorResultListEventState.Loading,
    val showLoader: Boolean = false,
    val isFilterSelectionChanged: Boolean = false,
    val scrollToListTop: Boolean = false,
    val showFilterFabBtn: Boolean = true,
    val doctorsState: DoctorsState = DoctorsState(),
    val queryModel: DoctorSearchQueryModel = DoctorSearchQueryModel(),
    val queryString: String = ""
)
