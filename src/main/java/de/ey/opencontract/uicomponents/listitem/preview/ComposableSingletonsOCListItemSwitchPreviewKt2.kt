/*
 * Holds one composable lambda showing a checked, enabled OCListSwitchItem with short text plus a
 * caption, and an empty change handler.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

@Suppress("MaximumLineLength", "TooManyFunctions")
object ComposableSingletonsOCListItemSwitchPreviewKt2 {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
        OCListSwitchItem(
            text = "Text",
            checked = true,
            enabled = true,
            caption = "Caption",
            onCheckedChange = {}
        )
    }
}
