/*
 * Supplies one set of sample radio-item arguments to previews through Compose's
 * PreviewParameterProvider.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

internal class OCListRadioItemPreviewProvider : PreviewParameterProvider<OCListRadioItemPreviewProvider.Data> {

    /**
     * Every field except onRadioClick has a default, so each Data must be built with a click
     * handler, which may be null.
     */
    data class Data(
        val text: String = "Text",
        val caption: String? = "Caption",
        val setTextBold: Boolean = false,
        val leadIcon: Int? = null,
        val trailIcon: Int? = R.drawable.ey_minicon_link,
        val radioButtonPosition: OCListItemPosition = OCListItemPosition.Top,
        val trailIconPosition: OCListItemPosition = OCListItemPosition.CenterVertical,
        val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
        val trailIconContentDesc: String? = "Test",
        val selected: Boolean = true,
        val onRadioClick: (() -> Unit)?,
        val enabled: Boolean = true
    )

    /**
     * The lazy sequence yields exactly one Data, with all defaults and a no-op click, so a preview
     * bound to this provider renders once.
     */
    override val values = sequence {
        yield(Data(onRadioClick = {}))
    }

}
