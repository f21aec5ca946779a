/*
 * Builds the callback that confirms the done dialog: it submits the entered text, saves the
 * examination status as DONE with that same text, and then closes the dialog by passing false.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

internal fun markDoneAction(
    onTextSubmitted: (String) -> Unit,
    enteredText: String,
    uiState: CreatePlanUiState,
    onStatusChanged: (String, String, ExaminationStatus) -> Unit,
    onShowDoneDialog: (Boolean) -> Unit
): () -> Unit = {
    onTextSubmitted(enteredText)
    saveCurrentExaminationStatus(uiState, enteredText, onStatusChanged, ExaminationStatus.DONE)
    onShowDoneDialog(false)
}
