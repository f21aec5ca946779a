/*
 * Defines Blue as a single shared OCPillColor instance that adds no members of its own.
 */
package de.ey.opencontract.uicomponents.pill

object Blue : OCPillColor()
