/*
 * Draws a rounded, elevated floating action button with an icon, optional single-line label and
 * optional trailing spacer, themed from OCTheme. OCFab picks a colour set from the button type,
 * then picks the background, border and content colour from the pressed and enabled state, and
 * hands the content colour to OCFabIcon and OCFabText. Press state is read from the same
 * interaction source given to the Surface, so the colours follow the Surface's own touches.
 */
package de.ey.opencontract.uicomponents.fab

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.fab.OCFabConfig.OCFabColors
import de.ey.opencontract.uicomponents.fab.OCFabConfig.OCFabDimens

/**
 * Used as the corner radius of the button shape, not as padding.
 */
val fabPadding = 16.dp
val iconSize = 24.dp
/**
 * Used as both the tonal and shadow elevation of the Surface.
 */
val spacing = 4.dp
/**
 * Minimum height of the inner content row, so an icon-only button is at least 56dp tall.
 */
val fabSize = 56.dp

/**
 * Builds the whole button; iconRes is required, and text, spacerWidth and contentDescription each
 * add their part only when non-null.
 */
@Composable
fun OCFab(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: OCFabType = Primary,
    text: String? = null,
    @DrawableRes iconRes: Int,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    spacerWidth: Dp? = null,
    contentDescription: String? = null,
) {
    // Reads the same interactionSource passed to the Surface below, so a caller-supplied source
    // can also observe the button's presses.
    val isPressed by interactionSource.collectIsPressedAsState()

    // Primary uses Color.Unspecified for every border colour, while Secondary draws its border in
    // its content colours.
    val colors = when (type) {
        Primary -> {
            OCFabColors(
                backgroundColor = OCTheme.colors.primaryBackground,
                borderColor = Color.Unspecified,
                contentColor = OCTheme.colors.primaryContent,
                inactiveContentColor = OCTheme.colors.disabledContent,
                inactiveBackgroundColor = OCTheme.colors.disabledBackground,
                inactiveBorderColor = Color.Unspecified,
                pressedContentColor = OCTheme.colors.pressedContent,
                pressedBackgroundColor = OCTheme.colors.pressedBackground,
                pressedBorderColor = Color.Unspecified,
            )
        }

        Secondary -> {
            OCFabColors(
                backgroundColor = OCTheme.colors.secondaryBackground,
                borderColor = OCTheme.colors.secondaryContent,
                contentColor = OCTheme.colors.secondaryContent,
                inactiveContentColor = OCTheme.colors.secondaryDisabledContent,
                inactiveBackgroundColor = OCTheme.colors.secondaryDisabledBackground,
                inactiveBorderColor = OCTheme.colors.secondaryDisabledContent,
                pressedContentColor = OCTheme.colors.secondaryPressedContent,
                pressedBackgroundColor = OCTheme.colors.secondaryPressedBackground,
                pressedBorderColor = OCTheme.colors.secondaryPressedContent,
            )
        }
    }

    val dimens = OCFabDimens(
        contentPadding = OCTheme.dimens.paddingSmall,
        horizontalPadding = OCTheme.dimens.paddingStandard,
        verticalPadding = OCTheme.dimens.paddingStandard,
    )

    // Pressed is checked before enabled, so a pressed button uses the pressed colour; the inactive
    // colour applies only when neither is true.
    val backgroundColor = when {
        isPressed -> colors.pressedBackgroundColor
        enabled -> colors.backgroundColor
        else -> colors.inactiveBackgroundColor
    }

    val borderColor = when {
        isPressed -> colors.pressedBorderColor
        enabled -> colors.borderColor
        else -> colors.inactiveBorderColor
    }

    val contentColor = when {
        isPressed -> colors.pressedContentColor
        enabled -> colors.contentColor
        else -> colors.inactiveContentColor
    }

    // Remembered per contentDescription so the lambda is rebuilt only when the description
    // changes; clearAndSetSemantics replaces the semantics of the icon and text with these, and a
    // null description sets none.
    val clearAndSetSemantics = remember<SemanticsPropertyReceiver.() -> Unit>(contentDescription) {
        return@remember {
            role = Role.Button
            contentDescription?.let { this.contentDescription = it }
        }
    }

    // Depends on type.isEnabled, not on the enabled parameter; when false the border is null and
    // the Surface draws none.
    val borderStroke = if (type.isEnabled) BorderStroke(OCTheme.dimens.borderWidth, borderColor) else null

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Clicks, the enabled flag and the interaction source all go to this Surface; minWidth
        // keeps narrow or icon-only buttons from shrinking below the theme width.
        Surface(
            onClick = onClick,
            modifier = modifier
                .widthIn(min = OCTheme.dimens.minWidth)
                .clearAndSetSemantics(clearAndSetSemantics)
                .testTag("FabSurface"),
            enabled = enabled,
            shape = RoundedCornerShape(fabPadding),
            color = backgroundColor,
            contentColor = colors.contentColor,
            tonalElevation = spacing,
            shadowElevation = spacing,
            border = borderStroke,
            interactionSource = interactionSource,
        ) {
            // spacedBy puts contentPadding between icon and label only when both exist, and
            // centres them horizontally.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = fabSize)
                    .padding(horizontal = dimens.horizontalPadding, vertical = dimens.verticalPadding),
                horizontalArrangement = Arrangement.spacedBy(dimens.contentPadding, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Icon and label get the state-derived colour directly rather than the Surface's
                // contentColor.
                OCFabIcon(iconRes, contentColor)
                OCFabText(text, contentColor)
            }
        }
        // Adds empty space after the button, outside its clickable Surface; null adds nothing.
        spacerWidth?.let { Spacer(Modifier.width(spacerWidth)) }
    }
}


/**
 * Its contentDescription is null because OCFab sets the button's description on the Surface.
 */
@Composable
fun OCFabIcon(iconRes: Int, tint: Color) {
    Image(
        modifier = Modifier.size(iconSize),
        painter = painterResource(iconRes),
        contentDescription = null,
        colorFilter = ColorFilter.tint(tint),
    )
}

@Composable
fun OCFabText(text: String?, color: Color) {
    // A null label emits nothing, which leaves an icon-only button.
    text?.let {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // softWrap off and maxLines 1 keep the label on one line however long it is.
            Text(
                text = it,
                color = color,
                style = OCTheme.typography.labelStyle.copy(
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Normal,
                ),
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
