package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * Represents the grey gauge color.
 */
object Grey : OCProgressGaugeCardColor()
