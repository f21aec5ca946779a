/*
 * Provides a single shared Inactive instance of the health goal card state.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

public object Inactive : OCHealthGoalCardState()
