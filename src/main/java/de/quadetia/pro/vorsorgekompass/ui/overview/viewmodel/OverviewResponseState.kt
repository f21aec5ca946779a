/*
 * Results an overview request can report: Loading, a fetched ExaminationList, or a Success or
 * Error message; sealed, so an exhaustive when handles all four.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList

sealed class OverviewResponseState {
    object Loading : OverviewResponseState()
    data class OnFetchExaminationListSuccess(val response: ExaminationList) : OverviewResponseState()
    data class Success(val message: String) : OverviewResponseState()
    data class Error(val message: String) : OverviewResponseState()
}
