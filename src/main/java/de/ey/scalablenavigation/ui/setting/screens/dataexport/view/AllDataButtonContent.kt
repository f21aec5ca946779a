/*
 * Draws the full-width secondary button that exports all data, then a spacer that adds the theme's
 * vertical spacing below it.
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
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportType
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.model.DataExportPluginConfig

/**
 * Keeps the callbacks and launcher only to pass them to AllDataButtonClick; the button label comes
 * from config.
 */
internal class AllDataButtonContent(
  private val config: DataExportPluginConfig,
  private val onExportTypeSelected: (DataExportType) -> Unit,
  private val context: Context,
  private val onExport: () -> Unit,
  private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) {
  @Composable
  public operator fun invoke() {
    OCButton(
        onClick = AllDataButtonClick(onExportTypeSelected, context, onExport, permissionLauncher),
        modifier = Modifier.fillMaxWidth(1.0F).testTag("DataExportPageAllDataButton"),
        type = Secondary,
        text = config.dataExportPageAllDataButton,
    )
    Spacer(
        modifier = Modifier.padding(top = OCTheme.dimens.verticalSpacing),
    )
  }
}
