/*
 * Draws a three-dot icon button that opens a dropdown of challenge activities built from the
 * labels in ContextMenuTypes. Each non-blank label becomes a menu item with a fixed id. A click
 * maps that id back to a ContextMenuItemType before calling onItemClick. Menu visibility is kept
 * in saveable state, so an open menu survives recreation.
 */
package de.ey.challenge.challengedetail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import de.ey.challenge.R
import de.ey.challenge.challengedetail.viewmodel.ContextMenuTypes
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenu
import de.ey.opencontract.uicomponents.contextmenu.OCContextMenuItem

/**
 * Composable slot that paints the more_options drawable with a fixed content description.
 */
val moreOptionsIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.more_options),
        contentDescription = "More options"
    )
}

@Composable
fun ContextMenuActivities(
    contextMenuTypes: ContextMenuTypes,
    showRecapture: Boolean,
    onItemClick: (ContextMenuItemType) -> Unit
) {
    // Ids 1, 2 and 3 are matched against ContextMenuItemType.id on click, so their values must
    // stay in step with that enum. A blank label drops its item. For example, showRecapture true
    // with blank infos gives items with ids 1 and 3. All labels blank gives an empty list.
    val items = listOfNotNull(
        if (showRecapture && contextMenuTypes.recaptureTraining.isNotBlank()) {
            OCContextMenuItem(contextMenuTypes.recaptureTraining, id = 1)
        } else null,
        if (contextMenuTypes.infos.isNotBlank()) OCContextMenuItem(contextMenuTypes.infos, id = 2) else null,
        if (contextMenuTypes.exerciseInstructions.isNotBlank()) {
            OCContextMenuItem(contextMenuTypes.exerciseInstructions, id = 3)
        } else null,
    )

    val menuWidth = remember { mutableStateOf(0.dp) }
    val menuOffset = remember { mutableStateOf(DpOffset.Zero) }
    val isContextMenuVisible = rememberSaveable { mutableStateOf(false) }
    val isMenuToggled = remember { mutableStateOf(false) }

    Box(modifier = Modifier.wrapContentSize().wrapContentSize(Alignment.Center)) {
        // A click only sets visibility to true; the menu closes through dismissal or an item
        // click.
        IconButton(onClick = {
            isContextMenuVisible.value = true
            isMenuToggled.value = !isMenuToggled.value
        }) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null
            )
        }

        // An item whose id matches no ContextMenuItemType entry still closes the menu but does not
        // call onItemClick.
        OCContextMenu(
            dropdownItems = items,
            isVisible = isContextMenuVisible,
            offset = menuOffset.value,
            anchorHeight = menuWidth.value.value,
            onDismissRequest = { isContextMenuVisible.value = false },
            onItemClick = { item ->
                isContextMenuVisible.value = false
                ContextMenuItemType.entries.firstOrNull { it.id == item.id }?.let(onItemClick)
            },
            false
        )
    }
}
