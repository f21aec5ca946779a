/*
 * Sealed root for floating counter view variants, such as Standard.
 */
package de.ey.opencontract.uicomponents.floatingcounterview

sealed class OCFloatingCounterViewType
