/*
 * Draws a rounded, tinted pill that holds a title with optional leading and trailing elements, and
 * makes it clickable when an onClick is given. OCPill picks the colour pair: an explicit colors
 * value wins, and otherwise pillColors maps the color choice to theme colours. It then lays out a
 * Row that has the leading slot, one of the two text helpers and then the trailing slot. Both
 * helpers get the same leading and trailing arguments, so the text padding always matches what
 * sits beside it.
 */
package de.ey.opencontract.uicomponents.pill

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun OCPill(
    modifier: Modifier = Modifier,
    color: OCPillColor = Green,
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    style: TextStyle = OCTheme.typography.titleS,
    title: String,
    colors: OCPillColors? = null,
    horizontalPadding: Dp? = null,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
    truncate: Boolean? = true,
    onClick: (() -> Unit)? = null,
) {
    // When colors is passed, the color argument is ignored entirely.
    val pillColor = colors ?: pillColors(color)

    // The modifier order matters. clip comes before background so the fill follows the rounded
    // corners. clickable sits before padding, so the touch area covers the whole padded pill.
    // horizontalPadding falls back to extraSmall when it is null.
    Row(
        modifier = modifier
            .heightIn(min = OCTheme.dimens.heightPills)
            .testTag("Row")
            .clip(RoundedCornerShape(OCTheme.dimens.xs))
            .background(color = pillColor.backgroundColor)
            .let { baseModifier ->
                (onClick?.let { click ->
                    baseModifier.clickable(onClick = click)
                } ?: run {
                    baseModifier
                }).padding(
                    horizontal = horizontalPadding ?: OCTheme.dimens.extraSmall,
                    vertical = OCTheme.dimens.xxxs
                )
            },
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Custom leadingContent takes precedence over leadingIconRes. When both are null, nothing
        // is drawn before the text. The icon has no content description.
        if (leadingContent != null) {
            leadingContent()
        } else {
            leadingIconRes?.let { iconRes ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(OCTheme.dimens.extraSmall)
                        .testTag("Image"),
                )
            }
        }

        // truncate is nullable. Only true selects the single-line ellipsis variant, and both null
        // and false fall through to the wrapping text.
        if (truncate == true) {
            TruncatedText(
                text = title,
                style = style,
                colors = pillColor,
                leadingContent = leadingContent,
                leadingIconRes = leadingIconRes,
                trailingContent = trailingContent,
                trailingIconRes = trailingIconRes
            )
        } else {
            NotTruncatedText(
                text = title,
                style = style,
                colors = pillColor,
                leadingContent = leadingContent,
                leadingIconRes = leadingIconRes,
                trailingContent = trailingContent,
                trailingIconRes = trailingIconRes
            )
        }

        // Same precedence as the leading slot. Unlike the leading icon, this Image carries no test
        // tag.
        if (trailingContent != null) {
            trailingContent()
        } else {
            trailingIconRes?.let { iconRes ->
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(OCTheme.dimens.extraSmall),
                )
            }
        }
    }
}

/**
 * Renders the title without a line limit, so a long title can wrap onto more lines inside the
 * pill.
 */
@Composable
fun RowScope.NotTruncatedText(
    text: String,
    style: TextStyle,
    colors: OCPillColors,
    leadingContent: @Composable (() -> Unit)?,
    leadingIconRes: Int?,
    trailingContent: @Composable (() -> Unit)?,
    trailingIconRes: Int?
) {
    // Only the font size is replaced with pillFontSize, and the other attributes of the given
    // style are kept. The truncated variant uses the style unchanged.
    val adjustedStyle = style.copy(
        fontSize = OCTheme.dimens.pillFontSize
    )
    val textColor = colors.textColor
    // weight(1f, fill = false) caps the text at the width left over by the icons without
    // stretching it to fill that width. The start padding is xs when any leading element exists
    // and xxxxs otherwise, and the end padding follows the trailing side the same way. For
    // example, a leading icon with no trailing element gives start xs and end xxxxs.
    val textModifier = Modifier
        .testTag("OCText")
        .weight(1f, fill = false)
        .padding(
            start = if (leadingContent != null || leadingIconRes != null) OCTheme.dimens.xs else OCTheme.dimens.xxxxs,
            end = if (trailingContent != null || trailingIconRes != null) OCTheme.dimens.xs else OCTheme.dimens.xxxxs
        )
        .wrapContentWidth(align = Alignment.End)
        .align(Alignment.Bottom)

    ocTextFromString(
        text = text,
        modifier = textModifier,
        color = textColor,
        style = adjustedStyle,
    )
}


/**
 * Keeps the title on one line and cuts it off with an ellipsis when it is wider than the space the
 * Row leaves for it.
 */
@Composable
fun RowScope.TruncatedText(
    text: String,
    style: TextStyle,
    colors: OCPillColors,
    leadingContent: @Composable (() -> Unit)?,
    leadingIconRes: Int?,
    trailingContent: @Composable (() -> Unit)?,
    trailingIconRes: Int?
) {
    val overflow = TextOverflow.Ellipsis
    val textColor = colors.textColor
    val textModifier = Modifier
        .testTag("OCText")
        .weight(1f, fill = false)
        .padding(
            start = if (leadingContent != null || leadingIconRes != null) OCTheme.dimens.xs else OCTheme.dimens.xxxxs,
            end = if (trailingContent != null || trailingIconRes != null) OCTheme.dimens.xs else OCTheme.dimens.xxxxs
        )
        .wrapContentWidth(align = Alignment.End)
        .align(Alignment.Bottom)

    // maxLines = 1 together with the width bound from weight is what makes the ellipsis appear.
    // Without the weight bound the text could push the trailing icon out of the Row.
    ocTextFromString(
        text = text,
        modifier = textModifier,
        color = textColor,
        overflow = overflow,
        maxLines = 1,
        style = style
    )
}


/**
 * Maps each pill colour choice to a background and text colour pair from the theme. The when has
 * no else branch, so every OCPillColor case must be listed here for the expression to compile.
 */
@Composable
fun pillColors(pillColor: OCPillColor): OCPillColors {
    return when (pillColor) {
        // Green and LightGreenBackground share the same pill green pair. LightGreen has its own
        // separate pair.
        Green, LightGreenBackground -> OCPillColors(
            OCTheme.colors.pillGreenBackground,
            OCTheme.colors.pillGreenText
        )

        DeepGreen -> OCPillColors(
            OCTheme.colors.pillDeepGreenBackground,
            OCTheme.colors.pillDeepGreenText
        )

        LightGreen -> OCPillColors(
            OCTheme.colors.pillLightGreenBackground,
            OCTheme.colors.pillLightGreenText
        )

        Grey -> OCPillColors(
            OCTheme.colors.pillGreyBackground,
            OCTheme.colors.pillGreyText
        )

        Blue -> OCPillColors(
            OCTheme.colors.pillBlueBackground,
            OCTheme.colors.pillBlueText
        )

        Red -> OCPillColors(
            OCTheme.colors.pillRedBackground,
            OCTheme.colors.pillRedText
        )

        LightRed -> OCPillColors(
            OCTheme.colors.pillLightRedBackground,
            OCTheme.colors.pillLightRedText
        )

        SandColor -> OCPillColors(
            OCTheme.colors.pillSandBackground,
            OCTheme.colors.pillSandText
        )
    }
}
