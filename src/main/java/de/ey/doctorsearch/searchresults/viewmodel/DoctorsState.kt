/*
 * Holds one immutable snapshot of doctor search results; every field defaults to zero or an empty
 * list.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult

data class DoctorsState(
    val doctorTotalCount: Int = 0,
    val doctors: List<DoctorResult> = emptyList(),
    val doctorsOutSideRadius: List<DoctorResult> = emptyList(),
    val totalDoctors: List<DoctorResult> = emptyList(),
)
