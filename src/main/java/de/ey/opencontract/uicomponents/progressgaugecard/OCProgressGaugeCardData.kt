/*
 * Holds the inputs for a progress gauge card. Every field has a default, so an empty instance
 * shows zero of zero, with the marker at 80.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

data class OCProgressGaugeCardData(
    val cardTitleText: String = "",
    val nextChallengeInfo: String = "",
    val gaugeLabelText: String = "",
    val currentProgress: Int = 0,
    val totalProgress: Int = 0,
    val shouldDisplayMarker: Boolean = true,
    val markerPercentage: Int = 80,
    val accessibilityPercentageLabel: String = "",
)
