/*
 * Declares DeepGreen as a singleton OCPillColor, which the DeepGreen pill preview uses.
 */
package de.ey.opencontract.uicomponents.pill

public object DeepGreen : OCPillColor()
