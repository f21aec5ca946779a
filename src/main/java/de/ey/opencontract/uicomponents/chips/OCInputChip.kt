/*
 * Draws an input chip as a Material Button whose background, content colors and close icon follow
 * the three OCChipStates values, with the whole chip faded when Disabled. InputChip creates one
 * MutableInteractionSource that the Button and an extra clickable modifier both report presses to.
 * The press state overrides the background and is passed to InputChipButtonContent to recolor the
 * label. A tap on the chip body asks for a toggle between Selected and Enabled through onSelected,
 * a tap on the close icon calls onClickCloseButton, and Disabled ignores both.
 */
package de.ey.opencontract.uicomponents.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * The chip keeps no selection state of its own: the caller passes the current state and must feed
 * the value handed to onSelected back in as selected, or the chip will not change.
 */
@Composable
fun InputChip(
    label: String,
    selected: OCChipStates,
    iconRes: Int,
    modifier: Modifier = Modifier,
    onSelected: (OCChipStates) -> Unit,
    onClickCloseButton: () -> Unit
) {
    val colors = OCTheme.colors

    val interactionSource = remember { MutableInteractionSource() }
    // True while a press is in progress on the shared source; a change triggers recomposition, so
    // the pressed color shows only for the duration of the press.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Alpha on the outer Box fades the icon, label and close icon together.
    val alpha = if (selected == OCChipStates.Disabled) { LocalDimensions.current.alphaDisabled } else { LocalDimensions.current.alphaEnabled }

    Box(
        modifier = modifier.alpha(alpha).chipSemantics(selected, label)
    ) {
        // Every elevation is the same value so the chip never lifts on press, hover or focus.
        val elevation = ButtonDefaults.elevation(
            defaultElevation = LocalDimensions.current.chipElevation,
            pressedElevation = LocalDimensions.current.chipElevation,
            disabledElevation = LocalDimensions.current.chipElevation,
            hoveredElevation = LocalDimensions.current.chipElevation,
            focusedElevation = LocalDimensions.current.chipElevation
        )

        val shape = RoundedCornerShape(LocalDimensions.current.chipSpacing)

        // Declared as var because a press replaces this state color below.
        var buttonColor = when (selected){
            OCChipStates.Enabled -> colors.inputChipBackgroundEnabled
            OCChipStates.Disabled -> colors.inputChipBackgroundDisabled
            OCChipStates.Selected -> colors.inputChipBackgroundSelected
        }

        // The Button stays enabled even when selected is Disabled, so a Disabled chip still shows
        // the pressed background while touched.
        if (isPressed){
           buttonColor =  colors.inputChipBackgroundPressed
        }

        // Keyed on selected and onSelected so the lambda is rebuilt when either changes and never
        // toggles from a stale state. Selected yields Enabled, Enabled yields Selected, and
        // Disabled does nothing.
        val onButtonPressed = remember(selected, onSelected) {{
            if (selected == OCChipStates.Disabled) { } else {
                val newState = if (selected == OCChipStates.Selected) OCChipStates.Enabled
                else OCChipStates.Selected
                onSelected(newState)
            }
        } }

        Button(
            onClick = onButtonPressed,
            interactionSource = interactionSource,
            // Reports presses to interactionSource without showing an indication
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            ).testTag("InputChipButton"),
            elevation = elevation,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = buttonColor
            ),
            shape = shape,
            contentPadding = PaddingValues(start = LocalDimensions.current.chipHorizontalPadding, end = LocalDimensions.current.chipHorizontalPadding, top = LocalDimensions.current.chipSpacing, bottom = LocalDimensions.current.chipSpacing)
        ) {
            // The press flag goes into the parameter named selected, while the chip state goes
            // into states.
            InputChipButtonContent(iconRes = iconRes, states = selected, label = label, selected = isPressed, onClickCloseButton)
        }
    }
}

/**
 * Here selected means the chip is being pressed; the chip state itself arrives in states.
 */
@Composable
fun InputChipButtonContent(
    iconRes: Int,
    states: OCChipStates,
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val colors = OCTheme.colors

    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.chipSpacing),
        verticalAlignment = Alignment.CenterVertically) {

        // The leading icon is tinted by state only, so it keeps its state color during a press
        // while the label does not.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(LocalDimensions.current.chipIconSize),
            colorFilter = when(states){
                OCChipStates.Enabled -> ColorFilter.tint(colors.inputChipContentEnabled)
                OCChipStates.Disabled -> ColorFilter.tint(colors.inputChipContentDisabled)
                OCChipStates.Selected -> ColorFilter.tint(colors.inputChipContentSelected)
            }
        )

        // Clearing semantics keeps the label from being announced as separate text; the outer
        // Box's chipSemantics receives the label instead.
        ocTextFromString(
            text = label,
            modifier = Modifier.align(Alignment.CenterVertically).testTag("InputChipTextLabel").clearAndSetSemantics {  },
            style = OCTheme.typography.chipLabel.copy(letterSpacing = LocalDimensions.current.chipLabelLetterSpacing),
            color = if (selected) {
                colors.inputChipContentPressed
            } else {
                when(states){
                    OCChipStates.Enabled -> colors.inputChipContentEnabled
                    OCChipStates.Disabled -> colors.inputChipContentDisabled
                    OCChipStates.Selected -> colors.inputChipContentSelected
                }
            }
        )

        // Enabled and Disabled share one drawable, and clicks are turned off for Disabled, so the
        // close callback cannot fire on a disabled chip.
        Image(
            painter = when(states){
                OCChipStates.Enabled -> painterResource(R.drawable.close_incoming)
                OCChipStates.Disabled -> painterResource(R.drawable.close_incoming)
                OCChipStates.Selected -> painterResource(R.drawable.close_outgoing)
            },
            contentDescription = null,
            modifier = Modifier.size(LocalDimensions.current.chipCloseIconSize).clickable(enabled = states != OCChipStates.Disabled, onClick = { onClick() })
        )
    }
}
