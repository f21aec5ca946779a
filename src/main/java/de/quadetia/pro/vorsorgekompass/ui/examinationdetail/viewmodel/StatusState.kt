/*
 * Lists status states: empty, navigate to the previous screen, loading, and examination details
 * that mirror the fields of StatusResponseModal.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus

/**
 * Sealed, so implementers stay in this module and package and a when can cover every case without
 * an else branch.
 */
sealed interface StatusState {
    object EmptyStatusState : StatusState

    object NavigateToPreviousScreen : StatusState

    data class ExaminationDetailsStatus(
        val status: Boolean = false,
        val message: String = "",
        val cardId: String? = "",
        val statusInfo: ExaminationStatus = ExaminationStatus.NOT_DEFINED,
        val year: String? = ""
    ) : StatusState

    object Loading : StatusState
}
