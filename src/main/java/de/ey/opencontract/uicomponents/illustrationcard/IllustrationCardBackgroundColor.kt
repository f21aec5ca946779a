package de.ey.opencontract.uicomponents.illustrationcard

/**
 * A sealed class to represent the background color of an Illustration Card.
 */
sealed class IllustrationCardBackgroundColor
