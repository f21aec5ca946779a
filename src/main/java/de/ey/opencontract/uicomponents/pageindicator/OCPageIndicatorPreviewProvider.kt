/*
 * Supplies preview parameters through a lazy sequence that yields a single Data entry pairing a
 * drawable with text.
 */
package de.ey.opencontract.uicomponents.pageindicator

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R

class OCPageIndicatorPreviewProvider : PreviewParameterProvider<OCPageIndicatorPreviewProvider.Data> {

    override val values = sequence {
        yield(
            Data(R.drawable.ic_back, "elit")
        )
    }

    /**
     * Both fields default to null when omitted.
     */
    data class Data(
        @DrawableRes val icon: Int? = null,
        val contentString: String? = null
    )
}
