/*
 * Error variant of DataDeletionProgressState, carrying the display model to show.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

data class DataDeletionProgressError(val dataDeletionProgressModel: DataDeletionProgressModel): DataDeletionProgressState
