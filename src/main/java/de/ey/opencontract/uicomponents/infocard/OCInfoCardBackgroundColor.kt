package de.ey.opencontract.uicomponents.infocard

/**
 * Background of the info card.
 */
sealed class OCInfoCardBackgroundColor {

}
