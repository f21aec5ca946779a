package de.ey.opencontract.uicomponents.featurecard

// Defines the types that are possible/implemented
object OCFeatureCardLarge: OCFeatureCardType
