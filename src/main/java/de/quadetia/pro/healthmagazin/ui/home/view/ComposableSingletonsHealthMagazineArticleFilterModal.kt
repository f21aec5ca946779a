/*
 * Holds reusable composable lambdas that render the article filter modal from preview
 * configuration. The column content builds a FilterState from the preview config's filter tag
 * chips and passes callbacks that do nothing. The preview content wraps that same lambda in a
 * padded OCColumn.
 */
package de.quadetia.pro.healthmagazin.ui.home.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.ey.opencontract.uicomponents.header.OCColumn
import de.quadetia.pro.healthmagazin.ui.home.model.HealthMagazineOverviewUIConfig
import de.quadetia.pro.healthmagazin.ui.home.viewmodel.FilterState

object ComposableSingletonsHealthMagazineArticleFilterModal {
  // Filter modal with preview data and no-op callbacks.
  @JvmField
  val filterModalColumnContent: @Composable ColumnScope.() -> Unit = {
    val config: HealthMagazineOverviewUIConfig =
        HealthMagazineOverViewPreviewParameterData.overviewUiConfig
    val state: FilterState = FilterState(true, config.healthMagazineFilterTagChips)
    HealthMagazineArticleFilterModal(
        config,
        state,
        {},
        { _ -> },
        { _, _ -> },
        { _, _, _ -> }
    )
  }

  /**
   * Reuses filterModalColumnContent as the column body, so any change to that lambda also shows
   * here, inside 16 dp horizontal padding.
   */
  @JvmField
  val filterModalPreviewContent: @Composable () -> Unit = {
    OCColumn(
        Modifier.padding(horizontal = 16.dp),
        filterModalColumnContent
    )
  }
}
