/*
 * Renders a three-state filter chip as a Material Button whose background, label colour, alpha and
 * leading check icon all follow an OCChipStates value passed in by the caller. FilterChip owns the
 * interaction source and passes its pressed flag down to FilterChipButtonContent, so the
 * background and the text switch to their pressed colours together. Clicks never change state
 * locally. They report the next state through onSelected, and the caller must pass that state back
 * as selected for the chip to redraw.
 */
package de.ey.opencontract.uicomponents.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun FilterChip(
    label: String,
    selected: OCChipStates,
    modifier: Modifier = Modifier,
    onSelected: (OCChipStates) -> Unit
) {
    val ocColors = OCTheme.colors
    // remember keeps one interaction source across recompositions, and the same instance is handed
    // to Button so that collectIsPressedAsState observes this button's presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val ocDimens = LocalDimensions.current

    val shadowElevation = ocDimens.elevation

    // All five elevations use the same value, so the shadow stays the same when the chip is
    // pressed, focused, hovered or disabled.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = shadowElevation,
        pressedElevation = shadowElevation,
        disabledElevation = shadowElevation,
        focusedElevation = shadowElevation,
        hoveredElevation = shadowElevation
    )

    // The Disabled state is shown only through alpha and colours, because the Button itself is
    // never disabled; that is why onClick checks the state itself.
    val alpha = if (selected == OCChipStates.Disabled) ocDimens.disabledAlpha else ocDimens.enabledAlpha

    Button(
        onClick = {
            // Disabled chips ignore clicks; otherwise toggle between Selected and Enabled
            if (selected != OCChipStates.Disabled) {
                // Selected maps to Enabled and Enabled maps to Selected; for example, tapping an
                // Enabled chip calls onSelected(Selected).
                onSelected(if (selected == OCChipStates.Selected) OCChipStates.Enabled else OCChipStates.Selected)
            }
        },
        modifier = modifier
            .alpha(alpha)
            .chipSemantics(selected, label)
            .testTag("FilterChipButton"),
        interactionSource = interactionSource,
        elevation = elevation,
        shape = RoundedCornerShape(ocDimens.smallSpacing),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isPressed) {
                // The pressed colour takes precedence over every state, including Disabled,
                // whenever the interaction source reports a press.
                ocColors.chipPressedBackground
            } else {
                when (selected) {
                    OCChipStates.Enabled -> ocColors.chipEnabledBackground
                    OCChipStates.Selected -> ocColors.chipSelectedBackground
                    OCChipStates.Disabled -> ocColors.chipDisabledBackground
                }
            }
        ),
        contentPadding = PaddingValues(
            start = ocDimens.horizontalPadding,
            top = ocDimens.smallSpacing,
            end = ocDimens.horizontalPadding,
            bottom = ocDimens.smallSpacing
        )
    ) {
        FilterChipButtonContent(selected, label, isPressed)
    }
}

@Composable
private fun FilterChipButtonContent(
    selected: OCChipStates,
    label: String,
    isPressed: Boolean
) {
    val ocDimens = LocalDimensions.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The check icon and its spacer appear only in the Selected state, so the chip gets wider
        // when it is selected.
        if (selected == OCChipStates.Selected) {
            Image(
                painter = painterResource(id = R.drawable.ey_iconos_de_control_y_navegacion_e564),
                contentDescription = null,
                modifier = Modifier.size(ocDimens.iconSize)
            )
            Spacer(modifier = Modifier.width(ocDimens.smallSpacing))
        }

        // This value is applied as the label style's letterSpacing, not as a text size.
        val labelSize = ocDimens.chipLetterSpacing

        // clearAndSetSemantics with an empty block removes the text's own semantics, leaving
        // accessibility to the chipSemantics modifier on the button.
        ocTextFromString(
            text = label,
            modifier = Modifier
                .testTag("FilterChipTextLabel")
                .clearAndSetSemantics { },
            color = if (isPressed) {
                OCTheme.colors.chipPressedText
            } else {
                when (selected) {
                    OCChipStates.Enabled -> OCTheme.colors.chipEnabledText
                    OCChipStates.Selected -> OCTheme.colors.chipSelectedText
                    OCChipStates.Disabled -> OCTheme.colors.chipDisabledText
                }
            },
            style = OCTheme.typography.baseStyle
                .copy(
                    letterSpacing = labelSize
                )
        )
    }
}
