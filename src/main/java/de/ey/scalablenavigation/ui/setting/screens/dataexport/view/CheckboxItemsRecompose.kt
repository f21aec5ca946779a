/*
 * Wraps the CheckboxItems composable in a class so it can be stored and called later. invoke
 * passes config, state and both option callbacks through in that order.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig

internal class CheckboxItemsRecompose(
  private val config: DataExportPluginConfig,
  private val uiState: DataExportUiState,
  private val onFirstOptionChange: (Boolean) -> Unit,
  private val onSecondOptionChange: (Boolean) -> Unit,
) {
  @Composable
  public operator fun invoke() {
    CheckboxItems(config, uiState, onFirstOptionChange, onSecondOptionChange)
  }
}
