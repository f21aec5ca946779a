/*
 * Renders a themed action chip: a Button inside a clickable Row, with an icon and a text label.
 * The selection state is owned by the caller. Taps on either the Row or the Button ask the caller,
 * through onSelected, to toggle the chip between Selected and Enabled. Taps are ignored while the
 * chip is Disabled. The Row's interaction source supplies the pressed flag, which overrides the
 * background color and label color. Sizes, spacing, alpha and colors come from LocalDimensions and
 * OCTheme.
 */
package de.ey.opencontract.uicomponents.chips

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.draw.alpha

import de.ey.opencontract.base.theme.LocalDimensions
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Implementation of an action chip.
 */
@Composable
fun ActionChip(label: String, @DrawableRes iconRes: Int, selected: OCChipStates, modifier: Modifier = Modifier, onSelected: (OCChipStates) -> Unit) {
    val colors = OCTheme.colors
    // The source is remembered so the same instance survives recomposition; a new one each time
    // would lose the press state that drives isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    // This is true only while the Row's clickable is pressed, because this source is passed only
    // to the Row and not to the Button.
    val isPressed by interactionSource.collectIsPressedAsState()
    Row(
        modifier
            .chipSemantics(selected = selected, label = label)
            .clickable(interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (selected != OCChipStates.Disabled) {
                        // This is a toggle request, not a state change: Selected asks for Enabled,
                        // and Enabled asks for Selected. The chip redraws only when the caller
                        // passes the new value back in.
                        onSelected(if (selected == OCChipStates.Selected) OCChipStates.Enabled else OCChipStates.Selected)
                    }
                })
            .alpha(if (selected == OCChipStates.Disabled) LocalDimensions.current.disabledAlpha else LocalDimensions.current.enabledAlpha),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // The Button repeats the Row's toggle logic, so a change to one must be mirrored in the
        // other. The pressed background takes priority over every state color, Disabled included.
        // All elevation levels are set to the same value, so pressing does not lift the chip.
        Button(
            onClick = {
                if (selected != OCChipStates.Disabled) {
                    onSelected(if (selected == OCChipStates.Selected) OCChipStates.Enabled else OCChipStates.Selected)
                }
            },
            contentPadding = PaddingValues(start = LocalDimensions.current.mediumSpacing, top = LocalDimensions.current.smallSpacing, end = LocalDimensions.current.mediumSpacing, bottom = LocalDimensions.current.smallSpacing),
            modifier = Modifier.chipSemantics(selected = selected, label = label).testTag("ActionChipButton"),
            colors = ButtonDefaults.buttonColors(backgroundColor =
                if (isPressed) colors.chipPressedBackground else when (selected) {
                    OCChipStates.Enabled -> colors.chipEnabledBackground
                    OCChipStates.Selected -> colors.chipSelectedBackground
                    OCChipStates.Disabled -> colors.chipDisabledBackground
                },
            ),
            elevation = ButtonDefaults.elevation(defaultElevation = LocalDimensions.current.chipElevation,
                pressedElevation = LocalDimensions.current.chipElevation,
                focusedElevation = LocalDimensions.current.chipElevation,
                hoveredElevation = LocalDimensions.current.chipElevation,
                disabledElevation = LocalDimensions.current.chipElevation),
            shape = RoundedCornerShape(LocalDimensions.current.smallSpacing)
        ) {
            // isPressed is passed down so the label's pressed color follows the same press state
            // as the background.
            ActionChipButtonContent(iconRes, selected, label, isPressed)
        }
    }
}

/**
 * Lays out the icon, a small gap and the label in the parent Row's scope. The icon tint follows
 * only the selection state, while the label color also switches to the pressed color during a
 * press.
 */
@Composable
fun ActionChipButtonContent(@DrawableRes iconRes: Int, selected: OCChipStates, label: String, isPressed: Boolean) {
    val colors = OCTheme.colors
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(LocalDimensions.current.chipIconSize),
        colorFilter = when (selected) {
            OCChipStates.Enabled -> ColorFilter.tint(colors.chipEnabledContent)
            OCChipStates.Selected -> ColorFilter.tint(colors.chipSelectedContent)
            OCChipStates.Disabled -> ColorFilter.tint(colors.chipDisabledContent)
        }
    )
    Spacer(Modifier.width(LocalDimensions.current.smallSpacing))
    // This copies the theme's chip label style and overrides only its letter spacing with the
    // dimension value.
    val textStyle = OCTheme.typography.chipLabel.copy(letterSpacing = LocalDimensions.current.chipLetterSpacing)
    // The label's own semantics are cleared so it is not read as a separate node; the label text
    // reaches accessibility through chipSemantics on the Row and Button.
    ocTextFromString(
        label, Modifier.testTag("ActionChipTextLabel").clearAndSetSemantics { },
        color = if (isPressed) colors.chipPressedContent else when (selected) {
            // This mapping is reached only when the chip is not pressed; for example, a Selected
            // chip that is being pressed shows chipPressedContent text over an icon still tinted
            // chipSelectedContent.
            OCChipStates.Enabled -> colors.chipEnabledContent
            OCChipStates.Selected -> colors.chipSelectedContent
            OCChipStates.Disabled -> colors.chipDisabledContent
        } , style = textStyle)
}
