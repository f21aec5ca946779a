package de.ey.opencontract.uicomponents.infocard

import androidx.compose.ui.Alignment

/**
 * Transform [itemPosition] into a [Alignment.Vertical]
 */
fun toVerticalAlignment(itemPosition: OCInfoCardImagePosition) = when (itemPosition) {
    // Horizontal positions map to vertical alignments: Left gives Top, Right gives Bottom.
    OCInfoCardImagePosition.Left -> Alignment.Top
    OCInfoCardImagePosition.Center -> Alignment.CenterVertically
    OCInfoCardImagePosition.Right -> Alignment.Bottom
}
