/*
 * Wraps the Buttons composable in a class so the button row can be stored and called as an object;
 * invoke passes all seven values on unchanged.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportType
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig

internal class ButtonsRecompose(
    private val onExportTypeSelected: (DataExportType) -> Unit,
    private val context: Context,
    private val onExport: () -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val config: DataExportPluginConfig,
    private val uiState: DataExportUiState,
    private val onCancel: () -> Unit,
) {
  @Composable
  public operator fun invoke() {
    // Arguments are positional. onExport and onCancel are both () -> Unit, so swapping them would
    // still compile but would bind the wrong actions.
    Buttons(onExportTypeSelected, context, onExport, permissionLauncher, config, uiState, onCancel)
  }
}
