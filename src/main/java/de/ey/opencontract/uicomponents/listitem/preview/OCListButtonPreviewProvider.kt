/*
 * Supplies preview data for the list button item: a Data record of display options, and a sequence
 * that holds one Data value.
 */
package de.ey.opencontract.uicomponents.listitem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import de.ey.opencontract.uicomponents.R
import de.ey.opencontract.uicomponents.listitem.OCListItemPosition

internal class OCListButtonPreviewProvider : PreviewParameterProvider<OCListButtonPreviewProvider.Data> {

  /**
   * Every field has a default except leadIcon, which each caller must pass, even if the value is
   * null.
   */
  data class Data(
    val text: String = "Text",
    val buttonTitle: String = "Button",
    val caption: String? = "Caption",
    val textBold: Boolean = false,
    val leadIcon: Int?,
    val leadIconPosition: OCListItemPosition = OCListItemPosition.Top,
    val buttonPosition: OCListItemPosition = OCListItemPosition.Top,
    val captionPosition: OCListItemPosition = OCListItemPosition.Bottom,
    val leadIconContentDesc: String? = "Test",
    val trailIconContentDesc: String? = null,
  )

  /**
   * There is one yield, so a preview that uses this provider renders once, with the education icon
   * and all other fields left at their defaults.
   */
  override val values: Sequence<Data> =
    sequence {
      yield(Data(leadIcon = R.drawable.ic_education))
    }
}
