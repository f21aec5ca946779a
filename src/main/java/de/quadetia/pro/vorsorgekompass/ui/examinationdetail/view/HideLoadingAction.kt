/*
 * Action that sets the view model's isLoading flag to false and changes no other state.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel

internal class HideLoadingAction(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
    }
}
