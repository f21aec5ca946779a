/*
 * Sets the year modal's visibility to the given value by writing a copy of the view model's year
 * state. Passing false gives the same result as HideYearModalAction.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.YearState

internal class YearModalVisibilityUpdate(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.mutableYearState.value =
            viewModel.mutableYearState.value.copy(yearModalVisible = visible)
    }
}
