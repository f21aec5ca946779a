/*
 * Draws one selectable list row made of a radio button, a text block with an optional caption, an
 * optional trailing icon and an optional divider below. OCListRadioItem builds the outer clickable
 * column and its radio-button semantics, and aligns the radio and icon boxes by their position
 * parameters. It hands the text block to OCListRadioItemCaption, which puts the caption above or
 * below the main text. Taps on the row and taps on the radio button go to separate callbacks.
 */
package de.ey.opencontract.uicomponents.listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider
import de.ey.opencontract.uicomponents.radiobutton.OCRadioButton

/**
 * The modifier parameter goes on the inner Row, not on the outer clickable Column. Its default
 * padding therefore insets only the content, while the click and semantics area covers the whole
 * item, divider included. Passing any modifier replaces that padding completely.
 */
@Composable
fun OCListRadioItem(
    modifier: Modifier = Modifier.padding(
        start = OCTheme.dimens.iconSize,
        top = OCTheme.dimens.itemSpacing,
        end = OCTheme.dimens.iconSize,
        bottom = OCTheme.dimens.itemSpacing
    ),
    text: String,
    textColor: Color = OCTheme.colors.textColor,
    enabled: Boolean = true,
    selected: Boolean = false,
    highlighted: Boolean = false,
    caption: String? = null,
    captionColor: Color = OCTheme.colors.textColor,
    @DrawableRes
    iconRes: Int? = null,
    iconDescription: String? = null,
    onRadioClick: (() -> Unit)? = null,
    onClick: () -> Unit = {},
    iconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    radioPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    captionPosition: OCListItemPosition? = OCListItemPosition.Bottom,
    showDivider: Boolean = false
) {
    // The context is read during composition because the semantics block below is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .clickable(enabled = enabled) { onClick() }
            .semantics(mergeDescendants = false) {
                this.contentDescription = text
                this.role = Role.RadioButton
                // The state text depends only on the selected parameter, so it changes only when
                // the caller recomposes with a new value.
                stateDescription = if (selected) {
                    context.getString(R.string.ply_radio_list_item_selected)
                } else {
                    context.getString(R.string.ply_radio_list_item_not_selected)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.itemSpacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.align(verticalAlignmentOf(radioPosition)),
                contentAlignment = Alignment.TopStart
            ) {
                // A tap on the radio button calls onRadioClick, not onClick. A caller that wants
                // both taps to select the item must pass its handler to both.
                OCRadioButton(
                    selected = selected,
                    onClick = onRadioClick,
                    enabled = enabled
                )
            }
            // Weight 1f gives the text column all the width left over, which pushes the icon to
            // the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.textSpacing, Alignment.CenterVertically)
            ) {
                // Bold text follows highlighted, not selected. A selected item shows regular text
                // unless highlighted is also true.
                OCListRadioItemCaption(
                    caption = caption,
                    captionColor = captionColor,
                    position = captionPosition,
                    text = text,
                    textColor = textColor,
                    selected = highlighted
                )

            }
            // The icon box is left out entirely when iconRes is null, and iconDescription is then
            // unused.
            if (iconRes != null)
                Box(
                    modifier = Modifier.align(verticalAlignmentOf(iconPosition)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The padding inside the iconSize box shrinks the drawn glyph by twice
                    // strokeWidth on each axis.
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = iconDescription,
                        Modifier
                            .size(OCTheme.dimens.iconSize)
                            .padding(OCTheme.dimens.strokeWidth),
                        tint = OCTheme.colors.iconColor
                    )
                }
        }
        // The divider sits in the outer column, outside the Row's padding but inside the clickable
        // area.
        if (showDivider) RadioItemDivider()
    }
}

@Composable
fun RadioItemDivider(){
    // fillMaxWidth makes the line span the full width of the parent column.
    OCDivider(
        type = DividerType.Horizontal,
        modifier = Modifier.fillMaxWidth(),
        attributes = DividerAttributes(
            height = OCTheme.dimens.strokeWidth,
            width = OCTheme.dimens.dividerSpacing,
            padding = OCTheme.dimens.dividerSpacing,
            color = OCTheme.colors.dividerColor
        )
    )
}

@Composable
fun OCListRadioItemCaption(
    caption: String? = null,
    captionColor: Color = OCTheme.colors.textColor,
    position: OCListItemPosition? = OCListItemPosition.Bottom,
    text: String,
    textColor: Color = OCTheme.colors.textColor,
    selected: Boolean = false
) {
    // The caption shows only when it is non-null and its position is exactly Top or Bottom. A null
    // or CenterVertical position hides it.
    if (caption != null && position == OCListItemPosition.Top) OCListCaptionRegular(caption, captionColor)
    if (selected) OCListTextSemiBold(text, textColor) else OCListTextRegular(text, textColor)
    if (caption != null && position == OCListItemPosition.Bottom) OCListCaptionRegular(caption, captionColor)
}
