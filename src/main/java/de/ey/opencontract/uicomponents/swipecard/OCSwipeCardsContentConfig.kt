/*
 * Bundles optional colours and text styles for swipe card content, covering background, title,
 * subtitle and button text.
 */
package de.ey.opencontract.uicomponents.swipecard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Every field defaults to null, so a bare OCSwipeCardsContentConfig() sets none of them.
 */
data class OCSwipeCardsContentConfig(
    val backgroundColor: Color? = null,
    val titleStyle: TextStyle? = null,
    val subTitleStyle: TextStyle? = null,
    val titleColor: Color? = null,
    val subTitleColor: Color? = null,
    val buttonTextStyle: TextStyle? = null
)
