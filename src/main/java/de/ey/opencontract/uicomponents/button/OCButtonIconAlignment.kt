/*
 * Sealed base for icon placement choices, which Trailing in this package extends.
 */
package de.ey.opencontract.uicomponents.button

sealed class OCButtonIconAlignment
