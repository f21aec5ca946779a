/*
 * Screen state: which data sets the user ticked, whether an export is running, the pending export
 * type, and the last exported bytes.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel

data class DataExportUiState(
    val exportDoctorsData: Boolean = false,
    val exportHealthHistory: Boolean = false,
    val isLoading: Boolean = false,
    val dataExportType: DataExportType = DataExportType.NONE,
    val content: ByteArray? = null
)
