package de.ey.challenge.goaldetail.viewmodel

import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.OCPillColor
import de.ey.opencontract.uicomponents.pill.Red
import unnamed.StatusCardState

object Mapper {
    @JvmStatic
    fun toPillColor(statusCardState: StatusCardState): OCPillColor = when(statusCardState){
        // DEFAULT and PENDING both map to Grey, so the pill cannot tell them apart.
        StatusCardState.DEFAULT -> Grey
        StatusCardState.PENDING -> Grey
        StatusCardState.FAILED -> Red
        StatusCardState.SUCCESS -> TODO()
    }
}
