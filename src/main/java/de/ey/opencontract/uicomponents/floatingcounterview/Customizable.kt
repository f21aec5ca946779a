package de.ey.opencontract.uicomponents.floatingcounterview

/**
 * Singleton OCFloatingCounterViewType variant that declares no members of its own.
 */
object Customizable : OCFloatingCounterViewType()
