/*
 * Models the outcomes of an examination list request as a closed set of states: loading, a success
 * or error message, or a fetched ExaminationList.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel

import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList

/**
 * Because the class is sealed, a when over it can cover all four subclasses without an else
 * branch.
 */
sealed class ExamListResponseState() {
    object Loading : ExamListResponseState()
    data class Success(val message: String) : ExamListResponseState()
    data class Error(val message: String) : ExamListResponseState()
    /**
     * Unlike Success, this state carries an ExaminationList rather than a String.
     */
    data class OnFetchExaminationListSuccess(val response: ExaminationList) : ExamListResponseState()
}
