/*
 * The possible results of loading or posting examinations: loading, error, list fetched or card
 * posted, each a single shared object.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel

sealed interface CreateExaminationState {
    object Loading : CreateExaminationState
    object Error : CreateExaminationState
    object FetchExaminationListSuccess : CreateExaminationState
    object OnPostExaminationCardSuccess : CreateExaminationState
}
