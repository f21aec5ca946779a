package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * Defines the state, in which the goal is completed but the bonus is not yet transferred.
 *
 */
object BonusCompleted : OCHealthGoalCardState()
