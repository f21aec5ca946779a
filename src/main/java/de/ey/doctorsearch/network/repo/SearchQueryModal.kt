package de.ey.doctorsearch.network.repo

import kotlinx.serialization.Serializable

/**
 * The search the mask hands to the result list as a JSON navigation argument: the chosen location,
 * the search text and the kind of entry picked in the doctor modal. Absent keys decode to "".
 */
@Serializable
data class SearchQueryModal(
    val locationText: String = "",
    val searchText: String = "",
    val queryType: String = "",
    val queryTypeCode: String = "",
)
