/*
 * Image card type object that routes OCImageCard to the event card, which takes an
 * OCEventCardModel.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCEventCard : OCImageCardType<OCEventCardModel>()
