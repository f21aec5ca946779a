/*
 * Draws the full-width button that exports the selected data, then a spacer of the theme's
 * vertical spacing.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportType
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig

internal class SelectedDataButtonContent(
  private val config: DataExportPluginConfig,
  private val uiState: DataExportUiState,
  private val onExportTypeSelected: (DataExportType) -> Unit,
  private val context: Context,
  private val onExport: () -> Unit,
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
  @Composable
  public operator fun invoke() {
    OCButton(
        onClick = SelectedDataButtonClick(onExportTypeSelected, context, onExport, permissionLauncher),
        modifier = Modifier.fillMaxWidth(1.0F).testTag("DataExportPageSelectedButton"),
        text = config.dataExportPageSelectedDataButton,
        enabled = uiState.exportDoctorsData || uiState.exportHealthHistory,
    )
    Spacer(
        modifier = Modifier.padding(top = OCTheme.dimens.verticalSpacing),
    )
  }
}
