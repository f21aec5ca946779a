/*
 * Renders a clickable text button whose title can be flanked by an optional leading and trailing
 * icon, all tinted with one content color. OCTextButton reads the pressed state from the same
 * interaction source it passes to clickable, then picks the container and content colors from the
 * caller's OCTextButtonColors or from theme defaults. OCTextButtonIcon and OCTextButtonText draw
 * the parts inside a Box. Both clear their own semantics, so accessibility services only see the
 * outer button node with its description and Button role.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString
import de.ey.opencontract.uicomponents.textbutton.OCTextButtonConfig.OCTextButtonColors

/**
 * Shape of the drawn background color. The clip before clickable uses the theme's cornerRadius
 * instead, so the two radii can differ.
 */
private val CornerRadius = 4.dp
/**
 * Icon edge length. Together with IconSpacing it sets how far the title is inset from an icon's
 * side.
 */
private val IconSize = 24.dp
private val IconSpacing = 8.dp
private val TextPadding = 2.dp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OCTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    underlined: Boolean = false,
    enabled: Boolean = true,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    interactionSource : MutableInteractionSource = remember { MutableInteractionSource() },
    colors: OCTextButtonColors? = null,
    singleLine: Boolean = true,
    contentDescription : String? = null,
    textStyle: TextStyle? = null
) {
    // This is the same source given to clickable below, so presses on the button switch the colors
    // on the next recomposition.
    val isPressed by interactionSource.collectIsPressedAsState()
    val hasIcon =  (leadingIcon != null || trailingIcon != null)
    // These are locals that are reset on each recomposition. They are widened only when the
    // matching icon is present, so the title never carries padding left over from a removed icon.
    var paddingStart = OCTheme.dimens.contentPadding
    var paddingEnd = OCTheme.dimens.contentPadding

    // Default palette. The pressed content takes the normal background color, which inverts text
    // against the pressed background. When disabled, the pressed background is transparent.
    val defaultColor = OCTextButtonColors(
        backgroundColor = OCTheme.colors.textButtonBackground,
        contentColor = OCTheme.colors.textButtonContent,
        pressedContentColor = OCTheme.colors.textButtonBackground,
        pressedBackgroundColor = if(enabled) OCTheme.colors.textButtonPressedBackground else Color.Transparent
    )
    // A caller-supplied colors object replaces the whole default palette, not single fields.
    val activeColor = colors ?: defaultColor

    // Precedence is pressed, then enabled, then inactive. Because of that order, a press reported
    // while disabled would still show the pressed colors.
    val containerColor = if (isPressed) activeColor.pressedBackgroundColor else if (enabled) activeColor.backgroundColor else activeColor.inactiveBackgroundColor
    val contentColor = if (isPressed) activeColor.pressedContentColor else if (enabled) activeColor.contentColor else activeColor.inactiveContentColor

    // Determine the final content description
    val finalContentDescription = contentDescription ?: title

    // The description and role are set on this node with mergeDescendants false. Because the
    // children clear their semantics, accessibility services read finalContentDescription rather
    // than the title or icon nodes.
    Box(
        modifier = modifier
            .semantics(
                mergeDescendants = false
            ) {
                testTagsAsResourceId = true
                this.contentDescription = finalContentDescription
                role = Role.Button
            }
            .clip(RoundedCornerShape(OCTheme.dimens.cornerRadius))
            .background(Color.Transparent, RectangleShape)
            .clickable(interactionSource = interactionSource, indication = LocalIndication.current, enabled = enabled, onClick = onClick)
            .background(color = containerColor, shape = RoundedCornerShape(CornerRadius)),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row only centers its single child vertically and horizontally; icon and title
        // placement happens in the inner Box.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // With icons present, the icons and the title are stacked in the same Box. Each
                // icon is aligned to an edge and the title is centered, then inset by padding so
                // it does not overlap the icons.
                if(hasIcon) {
                    if(leadingIcon != null) {
                        OCTextButtonIcon(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .testTag("IconLeft"),
                            icon = leadingIcon,
                            tint = contentColor
                        )
                        // For example, with only a leading icon the start padding becomes 24 + 8 =
                        // 32dp. The end padding stays at the theme's contentPadding.
                        paddingStart = IconSize + IconSpacing
                    }

                    if(trailingIcon!= null) {
                        OCTextButtonIcon(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .testTag("IconRight"),
                            icon = trailingIcon,
                            tint = contentColor
                        )
                        paddingEnd = IconSize + IconSpacing
                    }

                    // The padding modifier is applied after the icons have updated paddingStart
                    // and paddingEnd, so the inset matches the icons actually shown.
                    OCTextButtonText(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clearAndSetSemantics {
                                testTagsAsResourceId = true
                                testTag = "TextButtonText"
                            }
                            .testTag("TextButtonText")
                            .padding(start = paddingStart, end = paddingEnd) ,
                        text = title,
                        color = contentColor,
                        padded = true,
                        underlined = underlined,
                        singleLine = singleLine,
                        style = textStyle
                    )
                } else {
                    // Without icons the title gets no side padding and no bottom padding. The
                    // button hugs the text apart from the background.
                    OCTextButtonText(
                        modifier = Modifier.clearAndSetSemantics {
                            testTagsAsResourceId = true
                            testTag = "TextButtonText"
                        }.testTag("TextButtonText"),
                        text = title,
                        color = contentColor,
                        padded = false,
                        underlined = underlined,
                        singleLine = singleLine,
                        style = textStyle
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when icon is null. Otherwise the image is sized to IconSize and tinted with the
 * given color.
 */
@Composable
fun OCTextButtonIcon(
    modifier: Modifier = Modifier,
    @DrawableRes icon : Int? = null,
    tint : Color) {

    icon?.let {
        // The empty description and cleared semantics keep the icon silent for accessibility
        // services, so the outer button describes itself.
        Image(
            painter = painterResource(it),
            contentDescription = "",
            modifier = modifier
                .size(IconSize)
                .testTag("Image")
                .clearAndSetSemantics { },
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

/**
 * Wraps the shared text composable. It is given a Column that centers the text vertically and
 * aligns it to the start.
 */
@Composable
fun OCTextButtonText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    padded: Boolean,
    underlined: Boolean,
    singleLine: Boolean,
    style : TextStyle? = null
) {
    // The padded flag adds a 2dp bottom inset. It is only set on the icon layout, where the text
    // shares the Box with the icons.
    val paddingModifier = if(padded) Modifier.padding(bottom = TextPadding).testTag("OCTextText") else Modifier.testTag("OCTextText")
    val textDecoration = if (underlined) TextDecoration.Underline else null
    // A caller style replaces the default entirely. The fallback is the theme text style in bold
    // with centered alignment.
    val textStyle = style ?: OCTheme.typography.textStyle.copy(
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        ocTextFromString(
            text = text,
            modifier = paddingModifier,
            color = color,
            textDecoration = textDecoration,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (singleLine) 1 else 20,
            style = textStyle,
        )
    }
}
