/*
 * Click handler that asks the view model to mark the plan as deleted. It clears isLoading as soon
 * as updateIgnoreStatus returns.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.PlanIgnoreStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel

internal class DeletePlanAction(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateIgnoreStatus(PlanIgnoreStatus.DELETE)
        viewModel.isLoading.value = false
    }
}
