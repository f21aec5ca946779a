package de.ey.opencontract.uicomponents.imagecard

/**
 * Represents different types of image cards with their associated configuration.
 * Sealed class ensures exhaustive handling in when statements.
 *
 * @param T The specific type of image card model configuration
 */
sealed class OCImageCardType<T : OCImageCardModelConfig>
