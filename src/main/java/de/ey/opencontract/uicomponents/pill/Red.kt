/*
 * Red is a singleton OCPillColor, passed to OCPill in the previews.
 */
package de.ey.opencontract.uicomponents.pill

object Red : OCPillColor()
