/*
 * Draws a background arc and a progress arc from one start angle on a square canvas. A
 * LaunchedEffect drives an Animatable toward the given progress, and the canvas reads that value
 * while drawing, so each animation frame redraws the progress arc.
 */
package de.ey.opencontract.uicomponents.weekgoalcard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme

/**
 * progress is used directly as the progress arc's sweep in degrees, not as a fraction; for example
 * 90f draws a quarter circle starting at 145 degrees, measured clockwise from three o'clock.
 */
@Composable
fun ArcProgressbar(
    modifier: Modifier = Modifier,
    progress: Float,
    startAngle: Float = 145f,
    sweepAngle: Float = 0f,
    strokeWidth: Dp = OCTheme.dimens.arcStrokeWidth,
    progressColor: Color = OCTheme.colors.arcColor,
    backgroundColor: Color = OCTheme.colors.arcColor
) {
    // Remembered so the animated angle survives recomposition; it starts at 0, so the first frame
    // shows no progress arc.
    val progressAnimatable = remember { Animatable(0f) }

    // Reruns whenever progress changes; a positive value restarts the animated angle at 0 and
    // tweens it to progress over 1000 ms, otherwise the angle is set to progress at once.
    LaunchedEffect(progress) {
        if (progress > 0f) {
            progressAnimatable.snapTo(0f)
            progressAnimatable.animateTo(progress, animationSpec = tween(durationMillis = 1000))
        } else {
            progressAnimatable.snapTo(progress)
        }
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The canvas takes 85 percent of the box, is forced square so the arcs stay circular, and
        // is shifted vertically by the theme offset.
        Canvas(
            modifier = Modifier
                .fillMaxSize(.85f)
                .offset(
                    x = 0.dp,
                    y = OCTheme.dimens.arcOffsetY
                )
                .aspectRatio(1f)
                .align(Alignment.Center)
                .onSizeChanged { }
                .testTag("WeakGoalCardCircleProgressCanvas"),
            ) {
            // Drawn first so the progress arc paints over it; with the default sweepAngle of 0
            // this arc covers no angle.
            drawArc(
                color = backgroundColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                size = size,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )
            drawArc(
                color = progressColor,
                startAngle = startAngle,
                sweepAngle = progressAnimatable.value,
                useCenter = false,
                size = size,
                style = Stroke(width = strokeWidth.toPx(), cap = StrokeCap.Square)
            )
        }
    }
}
