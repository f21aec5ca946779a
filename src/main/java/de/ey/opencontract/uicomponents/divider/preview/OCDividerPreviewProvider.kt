/*
 * Supplies four divider preview samples in a fixed order: a horizontal divider with red
 * attributes, a vertical one with blue attributes, then each type with attributes left null.
 * values builds both attribute objects once per provider instance, and the preview lists number
 * their entries by this order.
 */
package de.ey.opencontract.uicomponents.divider.preview

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.divider.DividerAttributes
import de.ey.opencontract.uicomponents.divider.DividerType

public class OCDividerPreviewProvider : PreviewParameterProvider<OCDividerPreviewProvider.Data> {

  public data class Data(
    public val type: DividerType,
    public val attributes: DividerAttributes? = null
  )

  override val values: Sequence<Data> = run {
        val dividerLength = 2.dp
        val dividerThickness = 150.dp
        val dividerColor = Color.Red
        val dividerColorVertical = Color.Blue
        /**
         * The horizontal sample is 150dp wide and 2dp high, the vertical one swaps these, and both
         * pad by 2dp.
         */
        val attributesHorizontal = DividerAttributes(
            height = dividerLength,
            width = dividerThickness,
            padding = dividerLength,
            color = dividerColor
        )

        val attributesVertical = DividerAttributes(
            height = dividerThickness,
            width = dividerLength,
            padding = dividerLength,
            color = dividerColorVertical
        )

        sequenceOf(
            Data(
                type = DividerType.Horizontal,
                attributes = attributesHorizontal
            ),
            Data(
                type = DividerType.Vertical,
                attributes = attributesVertical
            ),
            Data(
                type = DividerType.Horizontal,
                attributes = null
            ),
            Data(
                type = DividerType.Vertical,
                attributes = null
            )
        )
    }
}
