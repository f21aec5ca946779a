/*
 * Click handler that flips the doctors option by reporting the opposite of the exportDoctorsData
 * value captured at construction, so false sends true.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportUiState

internal class ExportDoctorsToggle(
  private val onCheckedChange: (Boolean) -> Unit,
  private val uiState: DataExportUiState,
) : () -> Unit {
  override operator fun invoke() {
    onCheckedChange.invoke(!uiState.exportDoctorsData)
  }
}
