package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * Represents the state of an [OCProgressGaugeCard].
 * This sealed class can be one of the following states:
 * - [Active]: Represents the active state of the card.
 * - [CheckPending]: Represents the state when the card is pending for a check.
 * - [Completed]: Represents the state when the card has been completed.
 * - [Failed]: Represents the state when the card has failed.
 */
sealed class OCProgressGaugeCardState
