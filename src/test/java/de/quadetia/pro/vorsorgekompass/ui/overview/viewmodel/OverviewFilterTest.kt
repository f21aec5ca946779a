/*
 * Checks the static filter over a fixed plan of four items, one for each status. Chips are built
 * for DONE, UNDONE and FUTURITY only. With no chip selected, all items stay in plan order.
 * Selected chips keep items of their own statuses, and UNDONE also brings in OVERDUE items, placed
 * ahead of the undone ones.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class OverviewFilterTest {

    private val plan = listOf(
        ExaminationItem(planId = "done", status = ExaminationStatus.DONE),
        ExaminationItem(planId = "undone", status = ExaminationStatus.UNDONE),
        ExaminationItem(planId = "overdue", status = ExaminationStatus.OVERDUE),
        ExaminationItem(planId = "later", status = ExaminationStatus.FUTURITY),
    )

    /**
     * There is no OVERDUE chip. Chip id and value are both the enum name, and a chip is selected
     * when its status is among the arguments.
     */
    private fun chips(vararg selected: ExaminationStatus) =
        listOf(ExaminationStatus.DONE, ExaminationStatus.UNDONE, ExaminationStatus.FUTURITY).map {
            ChipData(id = it.name, value = it.name, isSelected = it in selected)
        }

    /**
     * Compares the results by planId, so both the membership and the order of the filtered list
     * are checked.
     */
    private fun filtered(vararg selected: ExaminationStatus) =
        OverviewScreenViewModel.filterExaminations(plan, chips(*selected)).map { it.planId }

    @Test
    fun selectedChipsKeepTheirStatusesAndUndoneAlsoShowsOverdueFirst() {
        assertEquals(listOf("done", "undone", "overdue", "later"), filtered())
        assertEquals(listOf("done", "later"), filtered(ExaminationStatus.DONE, ExaminationStatus.FUTURITY))
        // OVERDUE is not selectable on its own, yet it appears with UNDONE and comes first.
        assertEquals(listOf("overdue", "undone"), filtered(ExaminationStatus.UNDONE))
    }
}
