/*
 * Dismiss handler that only sets the view model's isLoading flag to false, the same effect as
 * HideLoadingAction.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel

internal class DismissDialogAction(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
