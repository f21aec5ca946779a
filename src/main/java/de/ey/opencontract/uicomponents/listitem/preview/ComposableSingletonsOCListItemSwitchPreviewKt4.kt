package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

object ComposableSingletonsOCListItemSwitchPreviewKt4 {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
        // Adds a primary icon and primary text, using the same icon value as the list item
        // previews.
        OCListSwitchItem(
            text = "Text",
            toggleInitialState = true,
            clickable = true,
            primaryIcon = 0x7f08023b,
            primaryText = "Test",
            toggleCallback = {}
        )
    }
}
