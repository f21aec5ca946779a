/*
 * Trailing icon alignment, a singleton subtype of OCButtonIconAlignment.
 */
package de.ey.opencontract.uicomponents.button

object Trailing : OCButtonIconAlignment()
