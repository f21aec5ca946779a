/*
 * Sealed base type for card states; subclasses must share this package and module.
 */
package de.ey.opencontract.uicomponents.healthgoalcard

sealed class OCHealthGoalCardState
