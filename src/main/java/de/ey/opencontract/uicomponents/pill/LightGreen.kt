package de.ey.opencontract.uicomponents.pill

/**
 * Singleton, so every reference to LightGreen is the same instance.
 */
object LightGreen : OCPillColor()
