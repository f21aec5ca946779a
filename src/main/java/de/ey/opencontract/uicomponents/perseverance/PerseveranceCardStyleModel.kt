package de.ey.opencontract.uicomponents.perseverance

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * @property titleTextStyle Style for the title.
 * @property descriptionTextStyle Style for the description.
 * @property buttonTextStyle Style for the button text.
 * @property barBackgroundColor Background color for the bar.
 * @property barForegroundUnFillColor Foreground color for the bars before value gets filled.
 * @property barForegroundFilledColor Foreground color for the bars after value gets filled.
 */
data class PerseveranceCardStyleModel(
    val titleTextStyle: TextStyle? = null,
    val descriptionTextStyle: TextStyle? = null,
    val buttonTextStyle: TextStyle? = null,
    val barBackgroundColor: Color? = null,
    val barForegroundUnFillColor: Color? = null,
    val barForegroundFilledColor: Color? = null
)
