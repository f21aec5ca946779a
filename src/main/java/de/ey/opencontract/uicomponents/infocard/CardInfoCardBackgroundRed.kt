/*
 * Memberless singleton standing for the red info card background variant.
 */
package de.ey.opencontract.uicomponents.infocard

object CardInfoCardBackgroundRed : OCInfoCardBackgroundColor()
