/*
 * Holds one composable lambda that shows OCListSwitchItem checked and enabled, with short text and
 * an onCheckedChange handler that does nothing.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

@Suppress("MaximumLineLength", "TooManyFunctions")
object ComposableSingletonsOCListItemSwitchPreviewKt1 {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
        OCListSwitchItem(
            text = "Text",
            checked = true,
            enabled = true,
            onCheckedChange = {}
        )
    }
}
