package de.ey.opencontract.uicomponents.listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType
import de.ey.opencontract.uicomponents.divider.OCDivider

/**
 * Standard list item.
 *
 * @param modifier Modifier to apply to this item.
 * @param leadContent Composable to display on the left of the screen, before the list item's contents
 * @param trailContent Composable to display on the right of the screen. after the list item's contents
 * @param leadPosition Vertical position of the lead icon/element as [OCListItemPosition.Top] or [OCListItemPosition.CenterVertical]
 * @param trailPosition Vertical position of the trailing icon/element as [OCListItemPosition.Top] or [OCListItemPosition.CenterVertical]
 * @param captionPosition Position of the caption text, as [OCListItemPosition.Top] or [OCListItemPosition.Bottom].
 * @param text String to be displayed as the content text.
 * @param textColor Color for the content text. Defaults to [OCTheme.colors.textColor].
 * @param semiBold Whether to mark the text(title) semibold
 * @param caption String to be displayed as the list item content caption.
 * @param captionColor Color for the content caption text. Defaults to [OCTheme.colors.textColor].
 * @param leadIcon Icon to be displayed on the left.
 * @param trailIcon Icon to be displayed on the right.
 * @param leadIconDescription Optional accessibility description for leading icon
 * @param trailIconDescription Optional accessibility description for trailing icon
 * @param onClick Optional on click lambda function to be executed.
 * @param divider Whether to display a horizontal divider line below this item or not. Defaults to false
 * @param contentDescription Accessibility description used when [onClick] is set; falls back to [text].
 */
@Composable
fun OCListItem(
    modifier: Modifier =
        Modifier.padding(
            start = OCTheme.dimens.extraLarge,
            top = OCTheme.dimens.large,
            end = OCTheme.dimens.extraLarge,
            bottom = OCTheme.dimens.large,
        ),
    text: String,
    textColor: Color = OCTheme.colors.textColor,
    semiBold: Boolean = false,
    caption: String? = null,
    captionColor: Color = OCTheme.colors.textColor,
    @DrawableRes leadIcon: Int? = null,
    @DrawableRes trailIcon: Int? = null,
    leadIconDescription: String? = null,
    trailIconDescription: String? = null,
    onClick: (() -> Unit)? = null,
    leadContent: @Composable (() -> Unit)? = null,
    trailContent: @Composable (() -> Unit)? = null,
    leadPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    trailPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
    captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
    divider: Boolean = false,
    contentDescription: String? = null,
) {
    // The semantics block comes before clickable, so the description and Button role attach to the
    // same clickable node. With onClick set, contentDescription is read aloud and falls back to
    // text when null.
    val semanticsModifier = if (onClick != null) {
        modifier.semantics(mergeDescendants = false) {
            this.contentDescription = contentDescription ?: text
            role = Role.Button
        }
            .clickable { onClick() }
    } else {
        // Without onClick the contentDescription parameter is not used, and the row is always
        // described by text.
        modifier.semantics(mergeDescendants = false) {
            this.contentDescription = text
        }
    }

    // The caller's modifier, including the default padding, goes on the Row only, so the divider
    // below is not inset by it. Passing any modifier replaces the default padding completely.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = semanticsModifier,
            horizontalArrangement = Arrangement.spacedBy(OCTheme.dimens.large, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // leadIcon and leadContent are independent: if both are given, both are shown, icon
            // first, each aligned by leadPosition.
            if (leadIcon != null) {
                Box(
                    modifier = Modifier.align(verticalAlignmentOf(leadPosition)),
                    contentAlignment = Alignment.Center,
                ) {
                    LeadIcon(leadIcon, leadIconDescription)
                }
            }
            if (leadContent != null) {
                Box(
                    modifier = Modifier.align(verticalAlignmentOf(leadPosition)),
                    contentAlignment = Alignment.Center,
                ) {
                    leadContent()
                }
            }
            // weight(1f) lets the text column take all width left over by the lead and trail
            // elements, which pushes the trailing ones to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(OCTheme.dimens.medium, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // The caption is drawn above the text only for Top and below it only for Bottom.
                // Any other captionPosition value shows no caption.
                if (caption != null) {
                    if (captionPosition == OCListItemPosition.Top) {
                        OCListCaptionRegular(caption, captionColor)
                    }
                }
                if (semiBold) {
                    //Title
                    OCListTextSemiBold(text, textColor)
                } else if (!semiBold) {
                    //Default body
                    OCListTextRegular(text, textColor)
                }
                if (caption != null) {
                    if (captionPosition == OCListItemPosition.Bottom) {
                        OCListCaptionRegular(caption, captionColor)
                    }
                }
            }
            // As on the leading side, trailIcon and trailContent may both be shown, icon first,
            // each aligned by trailPosition.
            if (trailIcon != null) {
                Box(
                    modifier = Modifier.align(verticalAlignmentOf(trailPosition)),
                    contentAlignment = Alignment.Center,
                ) {
                    TrailIcon(trailIcon, trailIconDescription)
                }
            }
            if (trailContent != null) {
                Box(
                    modifier = Modifier.align(verticalAlignmentOf(trailPosition)),
                    contentAlignment = Alignment.Center,
                ) {
                    trailContent()
                }
            }
        }
        // The divider sits outside the Row, so it is not clickable and not part of the row's
        // semantics.
        Divider(divider)
    }
}

@Composable
private fun Divider(visible: Boolean) {
    // When visible is false nothing is emitted, so no space is reserved.
    if (visible) {
        OCDivider(
            Modifier.fillMaxWidth().padding(top = OCTheme.dimens.small),
            type = DividerType.Horizontal,
            attributes =
                DividerAttributes(
                    height = OCTheme.dimens.dividerThickness,
                    width = OCTheme.dimens.dividerWidth,
                    padding = OCTheme.dimens.extraSmall,
                    color = OCTheme.colors.dividerColor,
                ),
        )
    }
}

/**
 * A null contentDescription leaves the icon without a spoken description for accessibility
 * services.
 */
@Composable
private fun LeadIcon(@DrawableRes icon: Int, contentDescription: String?) {
    // size comes before padding, so the icon fills extraLarge minus extraSmall on each side. For
    // example, 24dp with 4dp padding draws a 16dp image.
    Image(
        painter = painterResource(icon),
        contentDescription = contentDescription,
        modifier = Modifier.size(OCTheme.dimens.extraLarge).padding(OCTheme.dimens.extraSmall),
    )
}

@Composable
private fun TrailIcon(@DrawableRes icon: Int, contentDescription: String?) {
    Image(
        painter = painterResource(icon),
        contentDescription = contentDescription,
        modifier = Modifier.size(OCTheme.dimens.extraLarge).padding(OCTheme.dimens.extraSmall),
    )
}
