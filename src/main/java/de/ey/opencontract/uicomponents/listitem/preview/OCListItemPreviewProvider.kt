/*
 * Supplies sample list item settings to Compose previews as a sequence of Data values, each
 * rendered as its own preview instance.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

class OCListItemPreviewProvider : PreviewParameterProvider<OCListItemPreviewProvider.Data> {
    /**
     * Yields exactly one entry, with both icons set to the delete drawable and every other field
     * at its default.
     */
    override val values: Sequence<Data> = sequence {
        yield(
            Data(
                leadIcon = R.drawable.ic_delete,
                trailIcon = R.drawable.ic_delete,
            ),
        )
    }

    /**
     * trailIconPosition defaults to leadIconPosition, so setting only the lead position moves both
     * icons; the icon fields have no defaults and must be passed, though null is allowed.
     */
    data class Data(
        val text: String = "Text",
        val caption: String? = "Caption",
        val textBold: Boolean = true,
        @DrawableRes
        val leadIcon: Int?,
        @DrawableRes
        val trailIcon: Int?,
        val leadIconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
        val trailIconPosition: OCListItemPosition = leadIconPosition,
        val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
        val leadIconContentDesc: String? = "Test",
        val trailIconContentDesc: String? = "Test",
    )
}
