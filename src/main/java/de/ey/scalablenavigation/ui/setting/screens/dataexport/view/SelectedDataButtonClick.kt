/*
 * Click handler for the selected-data export button. It reports the SELECTED type first, then
 * starts the export, except below Android 10 without storage write permission, where it asks for
 * that permission instead.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.view

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat
import de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel.DataExportType

internal class SelectedDataButtonClick(
    private val onExportTypeSelected: (DataExportType) -> Unit,
    private val context: Context,
    private val onExport: () -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : () -> Unit {
  override operator fun invoke() {
    // The type is reported before any branch, so this callback runs even when only the permission
    // dialog is shown.
    onExportTypeSelected.invoke(DataExportType.SELECTED)
    // Before Android 10 the storage write permission has to be granted first.
    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      if (ContextCompat.checkSelfPermission(
          context,
          android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
      ) != PackageManager.PERMISSION_GRANTED) {
        // onExport is not called on this path.
        permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
      } else {
        (onExport)()
      }
    } else {
      (onExport)()
    }
  }
}
