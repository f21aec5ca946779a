/*
 * Progress is a singleton card state, so it is compared by identity.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

object Progress : OCHealthGoalCardState()
