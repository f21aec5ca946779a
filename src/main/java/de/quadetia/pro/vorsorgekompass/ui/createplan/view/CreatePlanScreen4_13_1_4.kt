/*
 * Turns a swipe button action into either a saved status or a request for the done dialog,
 * tracking an event before each.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

/**
 * Dispatch goes by enum ordinal, so it depends on the declaration order of SwipeButtonActionType;
 * an ordinal other than 0 or 1 does nothing at all, with no event tracked.
 */
internal fun swipeActionHandler(
    uiState: CreatePlanUiState,
    onStatusChanged: (String, String, ExaminationStatus) -> Unit,
    trackEvent: (String, String, String) -> Unit,
    onShowDoneDialog: (Boolean) -> Unit
): (SwipeButtonActionType) -> Unit = { swipeAction ->
    // The first swipe action type marks the examination as undone, the second one opens the done dialog.
    when (swipeAction.ordinal) {
        0 -> {
            trackEvent("Vorsorgekompass_CreatePlan_Close_Action", "Examination Plan Undone", "Icon")
            saveCurrentExaminationStatus(uiState, "", onStatusChanged, ExaminationStatus.UNDONE)
        }
        // Unlike case 0, no status is saved here; only the dialog is shown.
        1 -> {
            trackEvent("Vorsorgekompass_CreatePlan_Done_Action", "Examination Plan Done", "Icon")
            onShowDoneDialog(true)
        }
    }
}
