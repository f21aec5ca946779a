/*
 * Hides the year modal by replacing the view model's year state with a copy whose yearModalVisible
 * is false.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState

internal class HideYearModalAction(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        // Copying keeps every other YearState field unchanged.
        viewModel.mutableYearState.value =
            viewModel.mutableYearState.value.copy(yearModalVisible = false)
    }
}
