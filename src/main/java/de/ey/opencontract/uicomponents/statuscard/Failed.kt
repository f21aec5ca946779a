package de.ey.opencontract.uicomponents.statuscard

/**
 * A singleton with no data. It maps to the failed colour and cross icon.
 */
object Failed : OCStatusCardState()
