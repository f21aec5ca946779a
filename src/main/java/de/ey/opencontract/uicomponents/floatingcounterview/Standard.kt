/*
 * Singleton Standard variant of the floating counter view type.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

object Standard : OCFloatingCounterViewType()
