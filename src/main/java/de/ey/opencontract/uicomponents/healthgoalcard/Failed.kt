package de.ey.opencontract.uicomponents.healthgoalcard

/**
 * A field-less singleton for a goal that was not reached; the card shows it with a red badge.
 */
object Failed : OCHealthGoalCardState()
