/*
 * Draws a choice chip as a Material Button wrapped in a Row. ChoiceChip applies the chip semantics
 * and dims disabled chips, then hands off to ChoiceChipButton. The button picks its background and
 * text colours from the pressed state first and the chip state second. A click only reports the
 * toggled state through onSelected: the chip keeps no selection of its own, so the caller must
 * pass the new state back in for the chip to change.
 */
package de.ey.opencontract.uicomponents.chips

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Choice chip that toggles between selected and enabled when clicked; a disabled chip is dimmed and ignores clicks.
 */
@Composable
fun ChoiceChip(
    label: String,
    selected: OCChipStates,
    modifier: Modifier = Modifier,
    onSelected: (OCChipStates) -> Unit,
) {
    // Only Disabled lowers the alpha; Enabled and Selected both render at alphaEnabled.
    val alpha = if (selected == OCChipStates.Disabled) LocalDimensions.current.alphaDisabled else LocalDimensions.current.alphaEnabled
    Row(
        modifier = modifier
            .chipSemantics(selected = selected, label = label)
            .alpha(alpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ChoiceChipButton(selected, onSelected, label)
    }
}

@Composable
fun ChoiceChipButton(
    selected: OCChipStates,
    onSelected: (OCChipStates) -> Unit,
    label: String,
) {
    // remember keeps one source across recompositions, so a press in progress is not lost when the
    // chip recomposes.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val dimensions = LocalDimensions.current
    // All five elevations get the same value, so the chip never rises or sinks on press, hover or
    // focus.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = dimensions.chipElevation,
        pressedElevation = dimensions.chipElevation,
        disabledElevation = dimensions.chipElevation,
        hoveredElevation = dimensions.chipElevation,
        focusedElevation = dimensions.chipElevation,
    )
    // chipSpacing is both the corner radius and the vertical content padding below.
    val shape = RoundedCornerShape(size = dimensions.chipSpacing)
    val background =
        when {
            // Pressed is checked before the chip state, so any chip shows the pressed background
            // while held, Disabled included.
            isPressed -> OCTheme.colors.chipPressedBackground
            else ->
                when (selected) {
                    OCChipStates.Enabled -> OCTheme.colors.chipEnabledBackground
                    OCChipStates.Selected -> OCTheme.colors.chipSelectedBackground
                    OCChipStates.Disabled -> OCTheme.colors.chipDisabledBackground
                }
        }
    // Only the background is overridden; the other button colours keep their Material defaults.
    val colors = ButtonDefaults.buttonColors(backgroundColor = background)
    // Arguments are start, top, end, bottom: horizontal padding on the sides and chipSpacing above
    // and below.
    val contentPadding = PaddingValues(
        dimensions.chipHorizontalPadding,
        dimensions.chipSpacing,
        dimensions.chipHorizontalPadding,
        dimensions.chipSpacing,
    )
    // The toggle works like this: Selected reports Enabled, Enabled reports Selected, and Disabled
    // reports nothing.
    Button(
        onClick = {
            if (selected != OCChipStates.Disabled) {
                onSelected(
                    if (selected == OCChipStates.Selected) {
                        OCChipStates.Enabled
                    } else {
                        OCChipStates.Selected
                    },
                )
            }
        },
        // The pressed state is tracked through this interaction source, which the button shares.
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null) {}
            .testTag("ChoiceChipButton"),
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The theme's chipLabel style is copied with only its letter spacing replaced.
        val style = OCTheme.typography.chipLabel.copy(letterSpacing = dimensions.chipLetterSpacing)
        // Text colour follows the same precedence as the background, so pressed text pairs with
        // the pressed background.
        val color = when {
            isPressed -> OCTheme.colors.chipPressedText
            else ->
                when (selected) {
                    OCChipStates.Enabled -> OCTheme.colors.chipEnabledText
                    OCChipStates.Selected -> OCTheme.colors.chipSelectedText
                    OCChipStates.Disabled -> OCTheme.colors.chipDisabledText
                }
        }
        // The label's own semantics are cleared, so this text node exposes nothing to
        // accessibility services by itself.
        ocTextFromString(
            text = label,
            modifier = Modifier
                .testTag("ChoiceChipTextLabel")
                .clearAndSetSemantics {},
            color = color,
            style = style,
        )
    }
}
