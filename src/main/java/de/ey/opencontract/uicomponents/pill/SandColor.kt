/*
 * SandColor is a singleton OCPillColor subtype with no members of its own.
 */
package de.ey.opencontract.uicomponents.pill

object SandColor : OCPillColor()
