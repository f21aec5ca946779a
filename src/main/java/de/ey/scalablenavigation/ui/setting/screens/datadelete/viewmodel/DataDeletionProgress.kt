/*
 * Variant of DataDeletionProgressState for deletion in progress, carrying its display model.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

data class DataDeletionProgress(val dataDeletionProgressModel: DataDeletionProgressModel): DataDeletionProgressState
