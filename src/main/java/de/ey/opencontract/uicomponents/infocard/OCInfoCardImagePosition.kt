package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.Alignment

/**
 * Where the icon or image of an info card sits, vertically, next to the card's texts.
 */
enum class OCInfoCardImagePosition {
    Top,
    CenterVertical,
    Bottom,
}

/**
 * Transform [itemPosition] into a [Alignment.Vertical]
 */
fun toVerticalAlignment(itemPosition: OCInfoCardImagePosition) = when (itemPosition) {
    OCInfoCardImagePosition.Top -> Alignment.Top
    OCInfoCardImagePosition.CenterVertical -> Alignment.CenterVertically
    OCInfoCardImagePosition.Bottom -> Alignment.Bottom
}
