package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * Represents the inactive state for [OCProgressGaugeCard].
 */
object InActive : OCProgressGaugeCardState()
