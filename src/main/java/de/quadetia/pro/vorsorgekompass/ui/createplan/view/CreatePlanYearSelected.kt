/*
 * Handles a year picked from a year list. It passes the year text to the year callback, saves the
 * current examination status as DONE for that year, and then reports the list as no longer
 * visible.
 */
package de.quadetia.pro.vorsorgekompass.ui.createplan.view

import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.ui.createplan.viewmodel.CreatePlanUiState

internal class CreatePlanYearSelected(
    onYearSelected: Function1<String, Unit>,
    state: CreatePlanUiState,
    onStatusSelected: Function3<String, String, ExaminationStatus, Unit>,
    onVisibilityChanged: Function1<Boolean, Unit>
) : Function1<YearListModel, Unit> {
    private val onYearSelected: Function1<String, Unit> = onYearSelected
    private val state: CreatePlanUiState = state
    private val onStatusSelected: Function3<String, String, ExaminationStatus, Unit> = onStatusSelected
    private val onVisibilityChanged: Function1<Boolean, Unit> = onVisibilityChanged

    override fun invoke(yearListModel: YearListModel) {
        val year = yearListModel.yearText
        onYearSelected(year)
        // The status is always DONE here. It uses the state captured when this handler was built,
        // so a newer state is only seen after a new handler is created.
        saveCurrentExaminationStatus(state, year, onStatusSelected, ExaminationStatus.DONE)
        onVisibilityChanged(false)
    }
}
