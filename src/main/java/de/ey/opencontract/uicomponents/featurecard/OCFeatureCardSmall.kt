/*
 * Marker object that selects the small feature card variant wherever an OCFeatureCardType is
 * expected.
 */
package de.ey.opencontract.uicomponents.featurecard

object OCFeatureCardSmall : OCFeatureCardType
