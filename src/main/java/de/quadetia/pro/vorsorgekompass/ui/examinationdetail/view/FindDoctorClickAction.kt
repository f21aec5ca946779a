/*
 * Click handler for the find-doctor button. Each invocation records a tracking event with the
 * button title and then calls onFindDoctor.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class FindDoctorClickAction(
        private val viewModel: VorsorgeExaminationDetailViewModel,
        private val uiState: VorsorgeKompassExaminationDetailUIState,
        private val onFindDoctor: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            val title = uiState.vorsorgeExaminationDetailUiState.searchDoctorButtonTitle
            // The title is read from uiState on each click, not at construction, and tracking runs
            // before the callback.
            viewModel.trackButtonClick("Vorsorgekompass_Details_FindADoctor_Action", title)
            onFindDoctor()
        }
    }
