/*
 * Image card type object that routes OCImageCard to the goals overview card, which takes an
 * OCGoalsOverviewModel.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCGoalsOverviewImageCard: OCImageCardType<OCGoalsOverviewModel>()
