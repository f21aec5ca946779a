package de.ey.doctorsearch.network.repo

import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.AutoCompletionDoctorResults
import de.ey.doctorsearch.network.domain.model.doctorSearchModal.AutoCompletionLocationResults
import de.ey.doctorsearch.network.domain.model.doctordetails.DoctorDetailsResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultList
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiConfig

/**
 * Access to the doctor search data.
 * */
interface DoctorSearchRepository {
    /**
     * Returns the filter UI config.
     * */
    fun getFilterUiConfig(): DoctorSearchFilterUiConfig

    /**
     * Fetch the doctors result list in version 2
     * */
    suspend fun fetchDoctorResultListV2(params: DoctorResultListQueryParams): DoctorSearchResultListVersion2?
    suspend fun saveBookmark(bookMark: BookMarkResponseModel): BookMarkResponseModel?
    suspend fun autoCompleteLocation(query: String): AutoCompletionLocationResults?
    /**
     * Takes the same query parameters as the version 2 fetch; only the returned result model
     * differs.
     */
    suspend fun fetchDoctorResultList(params: DoctorResultListQueryParams): DoctorSearchResultList?
    suspend fun autoCompleteDoctor(query: String): AutoCompletionDoctorResults?
    suspend fun fetchDoctorDetails(doctorId: Int, lang: String): DoctorDetailsResult?
    /**
     * The doctor's own web page as the card details carry it; empty when there is none.
     */
    suspend fun getDoctorProfileLink(doctorId: Int, lang: String): String
    /**
     * Not a suspend function, so it can be called outside a coroutine, unlike the fetch and
     * autocomplete calls.
     */
    fun isNetworkAvailable(): Boolean
}
