/*
 * Holds one composable lambda that passes long, multi-sentence strings for both the text and the
 * caption of OCListSwitchItem. Checked and enabled both stay true, and the change handler is
 * empty.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.runtime.Composable
import de.ey.opencontract.uicomponents.listitem.OCListSwitchItem

@Suppress("MaximumLineLength", "TooManyFunctions")
object ComposableSingletonsOCListItemSwitchPreviewKt3 {
    @JvmField
    var lambda1: @Composable () -> Unit = @Composable {
        OCListSwitchItem(
            text = "Adipiscing singulis suas ex alienum dolore. Mauris porttitor cursus cras legere mandamus. Gravida assueverit ignota vituperatoribus elitr.",
            caption = "Libero vulputate tibique natoque per. Blandit intellegebat suscipit ius mi sumo leo liber vel potenti.",
            checked = true,
            enabled = true,
            onCheckedChange = {}
        )
    }
}
