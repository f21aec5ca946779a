package de.ey.opencontract.uicomponents.pill

/**
 * Singleton, so every reference to Grey is the same instance.
 */
object Grey : OCPillColor()
