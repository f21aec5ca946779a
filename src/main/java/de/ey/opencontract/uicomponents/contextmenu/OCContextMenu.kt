/*
 * Shows a themed Material 3 dropdown that lists OCContextMenuItem entries, each with text and an
 * optional trailing icon. OCContextMenu shifts the given offset and builds a styled modifier. It
 * then renders every item through the private GetText and GetTrailingIcon helpers. Visibility
 * comes from the caller-owned isVisible state, which this code only reads, so the caller must
 * close the menu in onDismissRequest.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.text.ocTextFromString

/**
 * anchorHeight is converted with .dp as-is, so it must already be in dp and not in pixels.
 */
@Composable
fun OCContextMenu(
    dropdownItems: List<OCContextMenuItem>,
    isVisible: MutableState<Boolean>,
    offset: DpOffset,
    anchorHeight: Float,
    onDismissRequest: () -> Unit,
    onItemClick: (OCContextMenuItem) -> Unit,
    showTrailingIcon: Boolean = true
) {
    // Move the menu up by the height of the anchoring item
    val adjustedY = offset.y - anchorHeight.dp
    // Example: offset (16.dp, 200.dp) with anchorHeight 48f gives (16.dp, 152.dp); x is never
    // changed.
    val offsetAdjusted = DpOffset(offset.x, adjustedY)

    // Shadow, background and clip share one rounded shape whose radius is contextMenuElevation,
    // which keeps their outlines aligned.
    val menuModifier = Modifier
        .width(OCTheme.dimens.contextMenuWidth)
        .shadow(OCTheme.dimens.contextMenuElevation, RoundedCornerShape(OCTheme.dimens.contextMenuElevation))
        .background(OCTheme.colors.contextMenuBackground, RoundedCornerShape(OCTheme.dimens.contextMenuElevation))
        .clip(RoundedCornerShape(OCTheme.dimens.contextMenuElevation))

    // Outside taps and back presses also reach onDismissRequest.
    DropdownMenu(
        expanded = isVisible.value,
        onDismissRequest = { onDismissRequest() },
        offset = offsetAdjusted,
        modifier = menuModifier
    ) {
        // Items are rendered in list order, one row each, so duplicate entries give duplicate
        // rows.
        dropdownItems.forEach { item: OCContextMenuItem ->
            DropdownMenuItem(
                text = { GetText(item = item) },
                onClick = {
                    onItemClick(item) // first process the click and only then cancel the display of the context menu
                    onDismissRequest()
                },
                modifier = Modifier.wrapContentHeight().heightIn(min = OCTheme.dimens.contextMenuItemMinHeight),
                trailingIcon = { if (showTrailingIcon) GetTrailingIcon(item = item) },
            )
        }
    }
}

/**
 * Colour falls back to the theme's contextMenuContent when itemColor is null, and the text is
 * always start-aligned whatever the base style says.
 */
@Composable
private fun GetText(item: OCContextMenuItem) {
    ocTextFromString(
        text = item.text,
        style = OCTheme.typography.contextMenuText.copy(
            letterSpacing = OCTheme.dimens.contextMenuLetterSpacing,
            textAlign = TextAlign.Start,
            color = item.itemColor ?: OCTheme.colors.contextMenuContent
        )
    )
}

/**
 * A non-null image fully replaces the Icon; otherwise an iconResId of 0 selects the
 * oc_purchase_orders drawable. The tint uses the same colour fallback as GetText, so text and icon
 * match.
 */
@Composable
private fun GetTrailingIcon(item: OCContextMenuItem) {
    item.image?.invoke()
        ?: Icon(
            painter = painterResource(if (item.iconResId != 0) item.iconResId else R.drawable.oc_purchase_orders),
            contentDescription = null, // decorative
            modifier = Modifier.size(OCTheme.dimens.contextMenuIconSize),
            tint = item.itemColor ?: OCTheme.colors.contextMenuContent
        )
}
