/*
 * Draws a themed radio button on a Canvas as an outlined ring plus an inner filled dot whose
 * radius animates when selection changes. Colors and the unselected dot size are read from OCTheme
 * on each composition, and `enabled` picks the active or inactive color for both ring and dot.
 * Click handling, radio semantics and an unbounded ripple are attached only when `onClick` is
 * non-null; otherwise the button is drawn but not selectable.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.radiobutton

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme

/**
 * Fixed size of the RadioButton.
 * */
private val RadioButtonSize: Dp = 20.dp
/**
 * Halved to 5.dp, this is the dot radius the animation targets when selected.
 */
private val InnerDotSize: Dp = 10.dp
private val OuterPadding: Dp = 2.dp
/**
 * The ring stroke reuses the 2.dp outer padding as its width.
 */
private val StrokeWidth: Dp = OuterPadding
private val CanvasSize: Dp = RadioButtonSize

/** Size of the ripple.*/
private val RippleRadius: Dp = 17.dp

/**
 * OpenContract Radio Button
 *
 * @param selected checks if item is selected or not
 * @param onClick action to perform on click
 * @param modifier modifies composable container
 * @param enabled enable/disable composable
 * @param interactionSource represents the stream of Interactions for this interaction source
 */
@Composable
public fun OCRadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
): Unit {
    // The ripple is tinted with the inactive background color, not with a separate theme entry.
    val radioButtonColor = OCRadioButtonConfig.OCRadioButtonColors(
        backgroundColorActive = OCTheme.colors.backgroundActive,
        backgroundColorInactive = OCTheme.colors.backgroundInactive,
        onBackgroundColorActive = OCTheme.colors.onBackgroundActive,
        onBackgroundColorInactive = OCTheme.colors.onBackgroundInactive,
        rippleColor = OCTheme.colors.backgroundInactive
    )

    // Used both as the unselected target radius of the dot and as the threshold below which no dot
    // is drawn.
    val size = OCTheme.dimens.radioDotInactive

    // Animates over 100 ms, so selecting moves the radius from the theme's inactive size up to
    // 5.dp.
    val dotRadius by animateDpAsState(
        targetValue = if (selected) InnerDotSize / 2 else size,
        animationSpec = tween(durationMillis = 100), label = ""
    )

    // With a null `onClick`, no ripple or radio role is added and `enabled` only affects colors.
    val radioModifier = if (onClick != null)
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = rememberRipple(
                bounded = false,
                radius = RippleRadius,
                color = radioButtonColor.rippleColor
            ),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick
        )
    else
        Modifier

    // The selectable modifier comes before padding and size, so the touch and ripple area is the
    // 20.dp canvas plus 2.dp on each side.
    Canvas(
        modifier = modifier
            .testTag("Canvas")
            .then(radioModifier)
            .wrapContentSize(Alignment.Center)
            .padding(OuterPadding)
            .size(size = CanvasSize)
    ) {
        val strokeRadius = StrokeWidth.toPx()

        val drawColor = if (enabled) radioButtonColor.backgroundColorActive
        else
            radioButtonColor.backgroundColorInactive

        // Subtracting half the stroke puts the stroke's outer edge at 10.dp: with a 2.dp stroke
        // the radius is 9.dp and the ring spans 8 to 10.dp from the center.
        drawCircle(
            drawColor,
            radius = (RadioButtonSize / 2).toPx() - strokeRadius / 2,
            style = Stroke(width = strokeRadius)
        )

        // When unselected and at rest the radius equals `size`, so no dot is drawn. A selected dot
        // has radius 5.dp minus half the stroke, which is 4.dp.
        if (dotRadius > size) {
            drawCircle(
                if (enabled) radioButtonColor.onBackgroundColorActive else radioButtonColor.onBackgroundColorInactive,
                radius = dotRadius.toPx() - strokeRadius / 2,
                style = Fill
            )
        }
    }
}
