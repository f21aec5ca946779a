package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.ui.graphics.Color

/**
 * Represents the data for the gauge indicator.
 */
data class GaugeIndicatorData(
    val arcValue: Float,
    val arcColor: Color,
    val progressTextColor: Color,
    val progressText: String,
    val markerColor: Color,
    val shouldDisplayMarker: Boolean,
    val markerPercentage: Int,
)
