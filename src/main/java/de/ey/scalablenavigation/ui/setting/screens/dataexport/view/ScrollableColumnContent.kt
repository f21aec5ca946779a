/*
 * Lays out the scrolling body of the export page: title, description and checkbox items, stacked
 * from the top and aligned to the start.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig

internal class ScrollableColumnContent(
  private val config: DataExportPluginConfig,
  private val uiState: DataExportUiState,
  private val onFirstOptionChange: (Boolean) -> Unit,
  private val onSecondOptionChange: (Boolean) -> Unit,
) {
  @Composable
  public operator fun invoke(scope: ColumnScope) {
    Column(
      modifier = with(scope) { Modifier.verticalScroll(rememberScrollState()).weight(1.0F, true) },
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Title(config)
      Description(config)
      CheckboxItems(config, uiState, onFirstOptionChange, onSecondOptionChange)
    }
  }
}
