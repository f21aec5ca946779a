/*
 * Click handler that asks the view model to mark the plan as ignored. It sets isLoading to false
 * as soon as updateIgnoreStatus returns.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.PlanIgnoreStatus
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel

internal class IgnorePlanAction(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.updateIgnoreStatus(PlanIgnoreStatus.IGNORE)
        viewModel.isLoading.value = false
    }
}
