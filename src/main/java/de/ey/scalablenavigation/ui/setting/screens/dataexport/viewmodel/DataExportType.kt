package de.ey.scalablenavigation.ui.setting.screens.dataexport.viewmodel

/**
 * Which export the user picked on the data export page: nothing yet, all data, or the selected
 * parts.
 */
enum class DataExportType {
    NONE,
    ALL,
    SELECTED,
}
