/*
 * Draws a circular gauge: a square box holds an open arc with a text label centred over it.
 * OCGaugeIndicator reads a GaugeIndicatorData, fixes the sweep at 230 degrees, turns the marker
 * percent into a fraction and passes the values to GaugeIndicator. GaugeIndicator paints in a set
 * order: the inactive background arc first, then the coloured progress arc over it, then the
 * optional marker dot on top. ProgressValue is placed after the gauge in the Box, so the label is
 * drawn over the arc.
 */
package de.ey.opencontract.uicomponents.progressgaugecard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

import kotlin.math.cos
import kotlin.math.sin

@Composable
fun GaugeIndicator(
    arcValue: Float,
    sweepAngle: Float,
    arcColor: Color,
    markerColor: Color,
    shouldDisplayMarker: Boolean,
    markerPercentage: Float,
) {
    val inActivatedColors = OCTheme.colors.gaugeInactive
    // The stroke width is a Float in pixels, not dp, so the band does not scale with screen
    // density.
    val guageIndicatorStroke = 20f

    Column(
        modifier = Modifier.fillMaxSize(1f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // Compose measures 0 degrees at three o'clock and counts clockwise, so 270 is the top;
            // this centres the sweep there. With a 230 sweep, the arc starts at 155 and ends at
            // 385 (25), leaving a 130-degree gap at the bottom.
            val startAngle = 270f - sweepAngle / 2
            // arcValue is used as a fraction of the sweep: 0.5 gives 115 degrees and 1 fills the
            // whole background arc.
            val currentAngle = sweepAngle * arcValue
            val xOffset = 15f
            val yOffset = 20f
            val modifiedOffset = Offset(xOffset, yOffset)
            // Both sides shrink by twice xOffset while the top edge uses yOffset. On a 300 by 300
            // canvas, the arc box is 270 by 270 at (15, 20).
            val modifiedSize = Size(size.width - (xOffset + xOffset), size.height - (xOffset + xOffset))

            drawArc(
                color = inActivatedColors,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = modifiedOffset,
                size = modifiedSize,
                style = Stroke(guageIndicatorStroke, cap = StrokeCap.Butt),
            )

            // Marker position on the arc's ellipse
            val angle = sweepAngle * markerPercentage + startAngle
            // This is a point on the arc's own ellipse (centre at offset plus half size, radii at
            // half size). Because y grows downward, cos and sin follow drawArc's clockwise angles,
            // so the dot sits on the stroke's centre line. For example, 0.8 times 230 plus 155
            // gives 339 degrees.
            val x: Float = (cos(Math.toRadians(angle.toDouble())) * (modifiedSize.width / 2.0) + modifiedOffset.x + modifiedSize.width / 2.0).toFloat()
            val y: Float = (sin(Math.toRadians(angle.toDouble())) * (modifiedSize.height / 2.0) + modifiedOffset.y + modifiedSize.height / 2.0).toFloat()
            // The progress arc is drawn after the background arc so it covers that part, and
            // before the marker so the dot stays visible.
            drawArc(
                color = arcColor,
                startAngle = startAngle,
                sweepAngle = currentAngle,
                useCenter = false,
                topLeft = modifiedOffset,
                size = modifiedSize,
                style = Stroke(guageIndicatorStroke, cap = StrokeCap.Butt),
            )

            // The 8 px radius fits inside the 20 px band.
            if (shouldDisplayMarker) {
                drawCircle(
                    color = markerColor,
                    radius = 8f,
                    center = Offset(x, y),
                )
            }
        }
    }
}

@Composable
fun OCGaugeIndicator(
    modifier: Modifier = Modifier,
    gaugeIndicatorData: GaugeIndicatorData,
) {
    // aspectRatio(1f) keeps the canvas square, so the arc's ellipse is a circle.
    Box(modifier = modifier.fillMaxSize(1f).aspectRatio(1f), contentAlignment = Alignment.Center) {
        GaugeIndicator(
            arcValue = gaugeIndicatorData.arcValue,
            sweepAngle = 230f,
            arcColor = gaugeIndicatorData.arcColor,
            markerColor = gaugeIndicatorData.markerColor,
            shouldDisplayMarker = gaugeIndicatorData.shouldDisplayMarker,
            markerPercentage = gaugeIndicatorData.markerPercentage / 100f,
        )

        ProgressValue(
            color = gaugeIndicatorData.progressTextColor,
            title = gaugeIndicatorData.progressText,
        )
    }
}

@Composable
fun ProgressValue(
    title: String,
    color: Color,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ocTextFromString(
            text = title,
            modifier = Modifier.testTag("ProgressLabelText"),
            style = OCTheme.typography.gaugeValue.copy(
                color = color,
            ),
        )
    }
}
