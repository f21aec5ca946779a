/*
 * Image card type object that routes OCImageCard to the feed card, which takes an OCFeedModel.
 */
package de.ey.opencontract.uicomponents.imagecard

object OCFeedImageCard: OCImageCardType<OCFeedModel>()
