/*
 * Supplies Compose preview data for the activity card as one Data item holding a sample config and
 * two preview icons.
 */
package de.ey.opencontract.uicomponents.activitycard

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class OCActivityCardDataProvider: PreviewParameterProvider<OCActivityCardDataProvider.Data> {

  data class Data(
    val config: OCActivityCardConfig? = null,
    val leadingIconComposable: (@Composable () -> Unit)? = null,
    val trailingIconComposable: (@Composable () -> Unit)? = null,
  )

  /**
   * The sequence builder runs again on each iteration and yields exactly one item, so each preview
   * list built from it has a single entry.
   */
  override val values: Sequence<Data> = sequence {

      val type = OCActivityCardType.ActivityCard
      /**
       * This value is passed where OCActivityCardConfig expects an OCActivityCardModelConfig, so
       * OCActivityCardViewModel must be a subtype of it.
       */
      val model = OCActivityCardViewModel("Treppe statt Fahrstuhl", "4 Stockwerke", "20kcal")
      val config = OCActivityCardConfig(type, model)
      val data = Data(
        config,
        { OCActivityCardPreviewLeadingIcon() },
        { OCActivityCardPreviewTrailingIcon() },
      )
      yield(data)
    }
}
