/*
 * Supplies two composable lambdas for an interactive context menu preview. The first draws a
 * themed icon, and the second builds eight menu items, the last of which uses that icon. The
 * second lambda also centers a button and shows OCContextMenu while a saved visibility flag is
 * true. The button sets the flag, and tapping the shadow or any item clears it.
 */
package de.ey.opencontract.uicomponents.contextmenu

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton

object ComposableSingletonsOCContextMenuPreview {
    // Icon used by the last item of the preview menu
    internal val `lambda-1` = composableLambdaInstance(-2110898547, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // The drawable is loaded by its numeric resource id through the current composer.
            val painter = painterResource(2131230945, composer)
            val color = OCTheme.colors(composer).iconTint
            // Both the tint and the icon size come from OCTheme, so the icon follows the active
            // theme.
            Icon(painter = painter, contentDescription = null, modifier = Modifier.size(OCTheme.dimens(composer).iconSize), tint = color, composer, 0b111000, 0b00)
        } else {
            composer.skipToGroupEnd()
        }
    }

    internal val `lambda-2` = composableLambdaInstance(-811416751, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // Seven items carry only a label, and the eighth adds the theme tint and the icon
            // lambda defined above.
            val menuItems = listOf(
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label"),
                OCContextMenuItem("Label", color = OCTheme.colors(composer).iconTint, icon = `lambda-1`)
            )
            // Neither width nor offset is changed anywhere here, so the menu always gets 0.dp and
            // DpOffset.Zero.
            val contextMenuWidth = remember { mutableStateOf(0.dp) }
            val contextMenuOffset = remember { mutableStateOf(DpOffset.Zero) }
            // rememberSaveable keeps the open or closed state across activity recreation, which
            // plain remember would lose.
            val isContextMenuVisible = rememberSaveable { mutableStateOf(false) }
            // fillMaxSize followed by wrapContentSize centers the button and the menu in the
            // available space.
            Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
                // Tapping the button only opens the menu; no code here toggles it closed from the
                // button.
                OCButton(onClick = { isContextMenuVisible.value = true }, text = "Click")
                // The menu receives the state object itself, while offset and width are passed as
                // current values.
                OCContextMenu(
                    contextMenuItems = menuItems,
                    isContextMenuVisible = isContextMenuVisible,
                    offset = contextMenuOffset.value,
                    width = contextMenuWidth.value,
                    onShadowClick = { isContextMenuVisible.value = false },
                    onItemClick = { isContextMenuVisible.value = false }
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
