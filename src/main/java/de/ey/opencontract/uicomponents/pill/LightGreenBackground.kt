package de.ey.opencontract.uicomponents.pill

/**
 * Singleton, so every reference to LightGreenBackground is the same instance.
 */
object LightGreenBackground : OCPillColor()
