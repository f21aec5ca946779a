package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * Represents the failed state for [OCProgressGaugeCard].
 */
object Failed : OCProgressGaugeCardState()
