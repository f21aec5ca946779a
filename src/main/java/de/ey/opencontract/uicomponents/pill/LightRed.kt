package de.ey.opencontract.uicomponents.pill

/**
 * Singleton, so every reference to LightRed is the same instance.
 */
object LightRed : OCPillColor()
