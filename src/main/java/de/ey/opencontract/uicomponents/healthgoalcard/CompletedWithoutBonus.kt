package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * Defines the state, in which the challenge has ended but the goal was not completed.
 *
 */
object CompletedWithoutBonus : OCHealthGoalCardState()
