/*
 * Clips content to a left-hand strip that covers the given fraction of its width and keeps its
 * full height.
 */
package de.ey.opencontract.uicomponents.imagecard.coursecard

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class FractionalClipShape(val fraction: Float) : Shape {
    /**
     * Builds a rectangle from x 0 to width × fraction, so a width of 200 with a fraction of 0.4
     * gives a right edge of 80. The fraction is not clamped. The strip starts at the left whatever
     * the layout direction, and density is not used.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline =
        Outline.Rectangle(
            Rect(
                top = 0f,
                left = 0f,
                right = size.width * fraction,
                bottom = size.height
            )
        )
}
