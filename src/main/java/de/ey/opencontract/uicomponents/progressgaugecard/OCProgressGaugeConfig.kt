package de.ey.opencontract.uicomponents.progressgaugecard

/**
 * A sealed class representing configurations for the progress gauge.
 */
sealed class OCProgressGaugeConfig
