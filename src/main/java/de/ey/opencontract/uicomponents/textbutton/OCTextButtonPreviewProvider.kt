/*
 * Supplies text-button preview parameters through Compose's PreviewParameterProvider.
 */
package de.ey.opencontract.uicomponents.textbutton

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OCTextButtonPreviewProvider : PreviewParameterProvider<OCTextButtonPreviewProvider.OCTextButtonData> {

  /**
   * Yields one OCTextButtonData, which takes its default enabled = true.
   */
  override val values: Sequence<OCTextButtonData> = sequenceOf(
    OCTextButtonData()
  )

  data class OCTextButtonData(
    val enabled: Boolean = true
  )
}
