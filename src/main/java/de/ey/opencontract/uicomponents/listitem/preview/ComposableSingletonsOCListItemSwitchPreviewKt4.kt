/*
 * Holds one composable lambda that shows a checked, enabled OCListSwitchItem with an icon, given
 * as an inline hex literal, and an icon description, plus an empty change handler.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

object ComposableSingletonsOCListItemSwitchPreviewKt4 {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
        OCListSwitchItem(
            text = "Text",
            checked = true,
            enabled = true,
            icon = 0x7f08023b,
            iconDescription = "Test",
            onCheckedChange = {}
        )
    }
}
