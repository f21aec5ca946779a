package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * Defines the state, in which we cannot calculate the percentage for a measurementType. Intenden use is,
 * As soon as we are able to get the needed data for the calculation the state will change
 * to "OCHealthGoalCardState.NoProgress", "OCHealthGoalCardState.InProgress" or "OCHealthGoalCardState.Completed"
 *
 */
object CheckPending : OCHealthGoalCardState()
