/*
 * One-off export outcomes: a failure, or finished file bytes plus the name to save them under.
 */
package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel

sealed class DataExportEvent {
    object Error : DataExportEvent()

    data class FileContentIsReady(
        val content: ByteArray,
        val fileName: String
    ) : DataExportEvent()
}
