package de.ey.challenge.goaldetail

import de.ey.challenge.goaldetail.viewmodel.Mapper
import de.ey.opencontract.uicomponents.pill.Grey
import de.ey.opencontract.uicomponents.pill.Red
import org.junit.Assert.assertSame
import org.junit.Test
import unnamed.StatusCardState

class GoalDetailStatusMapperTest {

    @Test
    fun statusCardStatesGiveThePillColour() {
        // Pending and no status read as neutral, a failed goal as red.
        assertSame(Grey, Mapper.toPillColor(StatusCardState.DEFAULT))
        assertSame(Grey, Mapper.toPillColor(StatusCardState.PENDING))
        assertSame(Red, Mapper.toPillColor(StatusCardState.FAILED))
    }

    @Test(expected = NotImplementedError::class)
    fun successHasNoPillColour() {
        // The goal screen hides the pill on success, so no colour is defined for it.
        Mapper.toPillColor(StatusCardState.SUCCESS)
    }
}
