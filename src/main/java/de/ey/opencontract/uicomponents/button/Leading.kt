package de.ey.opencontract.uicomponents.button

/**
 * Stateless singleton alignment: the button's text comes first, its icon after it.
 */
object Leading : OCButtonIconAlignment()
