package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * Defines the state, in which the goal is completed.
 *
 */
object Completed : OCHealthGoalCardState()
