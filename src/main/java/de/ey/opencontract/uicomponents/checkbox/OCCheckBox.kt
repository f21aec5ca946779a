/*
 * Draws a stateless check box in Compose. The caller owns isSelected and receives the requested
 * new value through onCheckedChange, so the box only changes after the caller passes the new
 * isSelected back in. Colors come from the given configuration or, when that is null, from the
 * theme chosen by state, and the state also decides whether taps are accepted. An outer bordered
 * box carries the toggle behavior, and when selected, a filled inner box and a tinted tick icon
 * are stacked inside it.
 */
@file:Suppress("DEPRECATION_ERROR")

package de.ey.opencontract.uicomponents.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.state.ToggleableState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R

@Composable
fun OCCheckBox(
    modifier: Modifier = Modifier,
    state: OCCheckBoxState = Active,
    isSelected: Boolean,
    configuration: OCCheckBoxConfiguration? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // A passed configuration replaces all theme colors, so state then only affects enabled.
    // Without one, selected boxes in the Active-like and Error-like states share the selected
    // fill, while unselected ones show their own border color. Inactive and Disabled use the
    // inactive border color whether selected or not.
    val config =
        configuration ?: OCCheckBoxConfiguration(
            boxColor =
                when (state) {
                    Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> if (isSelected) OCTheme.colors.checkBoxSelected else OCTheme.colors.checkBoxBorderActive
                    Error, OCCheckBoxState.ValidationFailed -> if (isSelected) OCTheme.colors.checkBoxSelected else OCTheme.colors.checkBoxBorderError
                    Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.checkBoxBorderInactive
                },
            checkmarkColor =
                when (state) {
                    Active, OCCheckBoxState.Idle, OCCheckBoxState.Selected -> OCTheme.colors.checkBoxCheckmark
                    Error, OCCheckBoxState.ValidationFailed -> OCTheme.colors.checkBoxCheckmark
                    Inactive, OCCheckBoxState.Disabled -> OCTheme.colors.checkBoxCheckmarkInactive
                },
            rippleColor = OCTheme.colors.checkBoxRipple,
        )
    // Only Active and Error accept taps, so Idle, Selected, ValidationFailed and Disabled stay
    // disabled even where they share Active's or Error's colors.
    val enabled = state == Active || state == Error

    Column(
        modifier = modifier.padding(config.checkBoxInternalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Remembered so the same interaction source survives recomposition and the ripple keeps
        // tracking the pressed state.
        val interactionSource = remember { MutableInteractionSource() }
        // The ripple is unbounded with a fixed radius, so it spreads past the box edges instead of
        // being clipped to them.
        val rippleIndication = rememberRipple(bounded = false, radius = config.rippleRadius, color = config.rippleColor)
        // Modifier order matters. The minimum size enlarges the touch target, wrapContentSize keeps
        // the drawn box at its own size and centered, the size adds the border width around the
        // inner box, and the border goes after them so it traces the visible box, not the touch
        // area.
        val modifierWithToggle =
            Modifier
                .minimumInteractiveComponentSize()
                .wrapContentSize()
                .size(config.checkBoxSize + config.checkBoxBorder)
                .border(
                    config.checkBoxBorder,
                    config.boxColor,
                    RoundedCornerShape(OCTheme.dimens.cornerRadius),
                )
                .triStateToggleable(
                    state = if (isSelected) ToggleableState.On else ToggleableState.Off,
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    enabled = enabled,
                    role = Role.Checkbox,
                    onClick = {
                        onCheckedChange?.invoke(!isSelected)
                    },
                )
        // The toggle reports !isSelected, so a tap on an unselected box asks for true. If
        // onCheckedChange is null, a tap still shows the ripple but reports nothing.
        Box(
            modifier = modifierWithToggle,
            contentAlignment = Alignment.Center,
        ) {
            // Unselected boxes draw nothing inside, leaving only the outer border. The filled box
            // is checkBoxSize while the outer box is checkBoxSize plus the border width. Both are
            // centered, so the fill sits half a border width in from each edge.
            if (isSelected) {
                // Filled box behind the check mark icon
                Box(
                    modifier =
                        Modifier
                            .size(config.checkBoxSize)
                            .border(
                                config.checkBoxBorder,
                                config.boxColor,
                                RoundedCornerShape(OCTheme.dimens.cornerRadius),
                            ).background(
                                color = config.boxColor,
                                shape =
                                    RectangleShape,
                            ),
                    contentAlignment = Alignment.Center,
                ) {}
                // Drawn after the filled box so it lies on top. Its semantics are cleared because
                // the toggle already reports the checkbox role and on/off state.
                Icon(
                    painter = painterResource(id = R.drawable.ic_tick_check_box_white),
                    contentDescription = null,
                    modifier = Modifier.clearAndSetSemantics {}.size(config.checkBoxIconSize),
                    tint = config.checkmarkColor,
                )
            }
        }
    }
}
