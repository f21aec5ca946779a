/*
 * Supplies preview parameters for a list item with a switch. Data bundles every setting the item
 * takes and gives each a default. values yields a single instance that overrides only the lead
 * icon and a no-op checked-change callback.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

class OCListSwitchItemPreviewProvider : PreviewParameterProvider<OCListSwitchItemPreviewProvider.Data> {

    data class Data(
        val text: String = "Text",
        val caption: String? = "Caption",
        val textBold: Boolean = false,
        val leadIcon: Int? = null,
        val leadIconPosition: OCListItemPosition = OCListItemPosition.Top,
        val switchPosition: OCListItemPosition = OCListItemPosition.Top,
        val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
        val leadIconContentDesc: String? = "Test",
        val trailIconContentDesc: String? = null,
        val checked: Boolean = false,
        val onCheckedChange: ((Boolean) -> Unit)? = null,
        val enabled: Boolean = true,
    )

    /**
     * Only one preview case is produced; further yield calls would render more variants, each
     * built from the same defaults with selected fields overridden.
     */
    override val values = sequence {
        yield(
            Data(
                leadIcon = R.drawable.ic_handle_24,
                onCheckedChange = {},
            ),
        )
    }
}
