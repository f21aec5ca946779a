/*
 * Supplies one preview configuration for the checkbox list item, a Data value in which only the
 * trailing icon is overridden.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

/**
 * Preview provider for the OCListCheckboxItem component
 */
class OCListCheckboxItemPreviewProvider : PreviewParameterProvider<OCListCheckboxItemPreviewProvider.Data> {
    /**
     * The preview tooling renders one variant per yielded value, so this sequence produces exactly
     * one preview.
     */
    override val values: Sequence<Data> = sequence {
        // All other fields keep their defaults: selected, checkbox at top, trailing icon
        // vertically centred, caption at bottom.
        yield(Data(trailIcon = R.drawable.oc_ic_arrow))
    }

    /**
     * Data class for the preview provider
     */
    data class Data(
        val text: String = "Text",
        val caption: String? = "Caption",
        val setTextBold: Boolean = false,
        val leadIcon: Int? = null,
        val trailIcon: Int? = null,
        val checkBoxPosition: OCListItemPosition = OCListItemPosition.Top,
        val trailIconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
        val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
        val trailIconContentDesc: String? = "Test",
        val isSelected: Boolean = true,
    )
}
