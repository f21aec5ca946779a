package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * Represents the light green gauge color.
 */
object LightGreen : OCProgressGaugeCardColor()
