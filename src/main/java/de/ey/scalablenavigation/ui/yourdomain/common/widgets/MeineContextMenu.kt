/*
 * Renders a themed context menu: a Material3 DropdownMenu inside a Card, with one entry per
 * OCContextMenuItem, shown while the caller-owned isVisible state is true. The menu only closes if
 * the caller sets isVisible to false, usually from onDismissRequest. GetText and GetTrailingIcon
 * supply each entry's label and optional trailing icon.
 */
package de.ey.scalablenavigation.ui.yourdomain.common.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem
import de.ey.opencontract.uicomponents.text.ocTextFromString

@Composable
fun MeineContextMenu(
    dropdownItems: List<OCContextMenuItem>,
    isVisible: MutableState<Boolean>,
    offset: DpOffset,
    offsetY: Float,
    onDismissRequest: () -> Unit,
    onItemClick: (OCContextMenuItem) -> Unit
) {

    Card(
        modifier = Modifier
            .shadow(
                elevation = OCTheme.dimens.menuSpacing
            )
            .padding(
                end = OCTheme.dimens.menuEndPadding
            )
    ) {
        // Large font scales drop the fixed item size so the text can grow
        val fontScale = LocalContext.current.resources.configuration.fontScale
        // The check is strictly greater than 1.2, so a fontScale of 1.3 gets the unsized Modifier,
        // while 1.0 or exactly 1.2 keeps the fixed menuItemSize.
        val baseModifier = if(fontScale > 1.2f) Modifier else Modifier.size(size = OCTheme.dimens.menuItemSize)

        // The menu is moved up by offsetY, read as dp, from the given offset's y. For example, an
        // offset y of 40.dp with offsetY 10f places it at 30.dp.
        DropdownMenu(
            expanded = isVisible.value,
            onDismissRequest = { onDismissRequest() },
            modifier = Modifier
                .shadow(elevation = OCTheme.dimens.menuSpacing)
                .background(
                    color = OCTheme.colors.menuBackgroundColor,
                    shape = RectangleShape
                )
                .padding(
                    all = OCTheme.dimens.menuSpacing
                )
                .clip(
                    shape = RoundedCornerShape(
                        size = OCTheme.dimens.menuCornerRadius
                    )
                ),
            offset = DpOffset(offset.x, offset.y - offsetY.dp)
        ) {
            // A click reports the item first and then requests dismissal, so onItemClick runs
            // while isVisible is still true.
            dropdownItems.forEach { item ->
                DropdownMenuItem(
                    text = { GetText(item) },
                    onClick = {
                        onItemClick(item)
                        onDismissRequest()
                    },
                    modifier = baseModifier
                        .padding(all = OCTheme.dimens.menuSpacing)
                        .width(OCTheme.dimens.menuItemWidth),
                    trailingIcon = { GetTrailingIcon(item) }
                )
            }
        }
    }
}
@Composable
fun GetText(item: OCContextMenuItem){
    // The item's own itemColor wins when present, and a null falls back to the theme's
    // menuItemTextColor.
    val style = OCTheme.typography.contextMenuText.copy(
        color = item.itemColor ?: OCTheme.colors.menuItemTextColor,
        letterSpacing = OCTheme.dimens.menuItemLetterSpacing,
        textAlign = TextAlign.Start
    )
    ocTextFromString(
        text = item.text,
        style = style
    )
}

@Composable
fun GetTrailingIcon(item: OCContextMenuItem){
    // A null image leaves the trailing slot empty instead of failing.
    item.image?.invoke()
}
