/*
 * Success card state, drawn with the success container and check icon.
 */
package de.ey.opencontract.uicomponents.statuscard

object Success : OCStatusCardState()
