/*
 * Click handler for the ignore button, passed as a plain function value: invoking it records a
 * tracking event labelled with the current ignore button title, then sets the view model's loading
 * flag.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeKompassExaminationDetailUIState

internal class IgnoreButtonAction(private val viewModel: VorsorgeExaminationDetailViewModel,
                         private val uiState: VorsorgeKompassExaminationDetailUIState
) : () -> Unit {
    override fun invoke() {
        viewModel.trackButtonClick(
            "Vorsorgekompass_Details_IgnorePreventiveService_Action",
            uiState.vorsorgeExaminationDetailUiState.ignoreButtontitle
        )
        // The flag is raised after tracking, so the click is recorded first.
        viewModel.isLoading.value = true
    }
}
