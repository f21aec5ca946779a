package de.ey.opencontract.uicomponents.pill

/**
 * Singleton, so every reference to Green is the same instance.
 */
object Green : OCPillColor()
