/*
 * Draws the wrapped content in grayscale. The content is drawn into an offscreen layer whose paint
 * applies a zero-saturation color matrix, and the layer is composited when restore runs. saveLayer
 * must come before drawContent and restore after it.
 */
package de.ey.opencontract.utilities

import android.graphics.ColorMatrixColorFilter
import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GrayScaleModifier : DrawModifier {

    override fun ContentDrawScope.draw() {
        val saturation = 0f
        val colorMatrix = ColorMatrix().apply {
            setToSaturation(saturation)
        }

        val colorFilter = ColorFilter.colorMatrix(colorMatrix)

        val paint = Paint().apply {
            this.colorFilter = colorFilter
        }

        val canvas = drawContext.canvas

        // The layer covers the full draw size, so everything drawContent paints passes through the
        // filter.
        canvas.saveLayer(
            Rect(
                offset = Offset.Zero,
                size = this.size
            ),
            paint
        )
        drawContent()
        canvas.restore()
    }
}
