/*
 * Groups the thumb colour and the active and inactive track colours used to style a slider.
 */
package de.ey.opencontract.uicomponents.slider

import androidx.compose.ui.graphics.Color

data class OCSliderConfig (
    val thumbColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color
)
