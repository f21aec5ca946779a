package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import androidx.compose.runtime.MutableState
import de.ey.opencontract.uicomponents.swipecard.SwipeButtonActionType
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

/**
 * Skips the examination at currentIndex. When every card is already done, a call does nothing.
 */
class SkipExaminationAction(
    private val uiState: CreatePlanUiState,
    private val onExaminationSkipped: (String, String?, ExaminationStatus) -> Unit,
    private val swipeButtonAction: MutableState<SwipeButtonActionType>,
    private val isCardOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (uiState.currentItemIndex < uiState.details.size) {
            // The skip is reported with null as the second argument before the card is removed (None
            // takes the top card off the stack) and closed.
            onExaminationSkipped(uiState.details[uiState.currentItemIndex].cardId, null, ExaminationStatus.SKIPPED)
            swipeButtonAction.value = SwipeButtonActionType.None
            isCardOpen.value = false
        }
    }
}
