/*
 * Sealed interface whose implementations name the feature card variants.
 */
package de.ey.opencontract.uicomponents.featurecard

sealed interface OCFeatureCardType
