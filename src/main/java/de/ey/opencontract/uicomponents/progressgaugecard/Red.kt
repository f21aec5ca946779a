/*
 * Red is a member-less singleton subtype of OCProgressGaugeCardColor.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

object Red : OCProgressGaugeCardColor()
