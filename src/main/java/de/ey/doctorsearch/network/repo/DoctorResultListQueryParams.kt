package de.ey.doctorsearch.network.repo

/*
* Query parameters for a doctor result list request.
* */
data class DoctorResultListQueryParams(
    val sorting: String = "",
    val radius: String = "",
    var size: Int = 5,
    var from: Int = 0,
    val location: String = "",
    val query: String = "",
    var type: String = "",
    var key: String = "",
    var appliedFilters: MutableMap<String, String> = mutableMapOf(),
)
