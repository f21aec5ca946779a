/*
 * Pending card state, drawn with the pending container and warning icon.
 */
package de.ey.opencontract.uicomponents.statuscard

object Pending : OCStatusCardState()
