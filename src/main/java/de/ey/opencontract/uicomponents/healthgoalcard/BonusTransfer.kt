package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * Defines the state, in which the goal is completed and the bonus is transferred.
 *
 */
object BonusTransfer : OCHealthGoalCardState()
