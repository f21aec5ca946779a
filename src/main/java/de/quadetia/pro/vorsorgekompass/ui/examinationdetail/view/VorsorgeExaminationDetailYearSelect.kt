/*
 * Year-selection callback that forwards the chosen YearListModel directly to the view model's
 * selectYear. It can be passed wherever a (YearListModel) -> Unit handler is expected.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.view

import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel.VorsorgeExaminationDetailViewModel

internal class VorsorgeExaminationDetailYearSelect(
    private val viewModel: VorsorgeExaminationDetailViewModel,
) : (YearListModel) -> Unit {
    override fun invoke(selectedYear: YearListModel) {
        viewModel.selectYear(selectedYear)
    }
}
