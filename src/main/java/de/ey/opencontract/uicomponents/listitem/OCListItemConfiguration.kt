/*
 * Composable text helpers for list items, plus a mapping from an item position to a row's vertical
 * alignment. Each helper wraps ocTextFromString with a theme colour, a minimum width and a theme
 * typography style copied with its own letter spacing. Each helper also clears the text's
 * semantics.
 */
package de.ey.opencontract.uicomponents.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * Caption text is at least listCaptionMinWidth wide. clearAndSetSemantics with an empty block
 * hides the text from accessibility services, so any spoken description must come from an
 * enclosing node.
 */
@Composable
fun OCListCaptionRegular(
    caption: String,
    color: Color = OCTheme.colors.textColor,
    modifier: Modifier = Modifier
) =
    ocTextFromString(
        text = caption,
        modifier = modifier
            .defaultMinSize(minWidth = OCTheme.dimens.listCaptionMinWidth)
            .clearAndSetSemantics { },
        color = color,
        style = OCTheme.typography.captionRegular
            .copy(letterSpacing = OCTheme.dimens.letterSpacingRegular)
    )

/**
 * Same pattern as the caption helper, but uses listTextMinWidth and the regular text style.
 */
@Composable
fun OCListTextRegular(
    text: String,
    color: Color = OCTheme.colors.textColor,
    modifier: Modifier = Modifier
) =
    ocTextFromString(
        text = text,
        modifier = modifier
            .defaultMinSize(minWidth = OCTheme.dimens.listTextMinWidth)
            .clearAndSetSemantics { },
        color = color,
        style = OCTheme.typography.textRegular
            .copy(letterSpacing = OCTheme.dimens.letterSpacingRegular)
    )

/**
 * Differs from the regular text helper only in its semibold typography and letterSpacingSemiBold.
 */
@Composable
fun OCListTextSemiBold(
    text: String,
    color: Color = OCTheme.colors.textColor,
    modifier: Modifier = Modifier
) =
    ocTextFromString(
        text = text,
        modifier = modifier
            .defaultMinSize(minWidth = OCTheme.dimens.listTextMinWidth)
            .clearAndSetSemantics { },
        color = color,
        style = OCTheme.typography.textSemiBold
            .copy(letterSpacing = OCTheme.dimens.letterSpacingSemiBold)
    )


/**
 * The when is used as an expression, so it must cover every OCListItemPosition case; adding a case
 * fails compilation until it is mapped here.
 */
internal fun verticalAlignmentOf(itemPosition: OCListItemPosition) =
    when (itemPosition) {
        OCListItemPosition.Top -> Alignment.Top
        OCListItemPosition.CenterVertical -> Alignment.CenterVertically
        OCListItemPosition.Bottom -> Alignment.Bottom
    }

/**
 * Takes no modifier parameter, so callers cannot resize or reposition it; the chain always starts
 * from a fresh Modifier.
 */
@Composable
private fun OCListBtnTextSemiBold(
    text: String,
    onClick: () -> Unit = {},
    color: Color = OCTheme.colors.textButtonColor
) =
    ocTextFromString(
        text = text,
        modifier = Modifier
            .clearAndSetSemantics { }
            .defaultMinSize(minWidth = OCTheme.dimens.listTextMinWidth)
            .clickable(
                onClick = onClick,
            ),
        color = color,
        style = OCTheme.typography.textSemiBold
            .copy(letterSpacing = OCTheme.dimens.letterSpacingSemiBold)
    )
