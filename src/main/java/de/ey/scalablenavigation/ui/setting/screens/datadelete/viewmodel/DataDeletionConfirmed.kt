/*
 * Confirmed-deletion variant of DataDeletionProgressState, carrying that step's display model.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

data class DataDeletionConfirmed(val dataDeletionProgressModel: DataDeletionProgressModel): DataDeletionProgressState
