/*
 * Sealed, so its implementations stay in this package and module, and a when over them can be
 * exhaustive.
 */
package de.ey.scalablenavigation.ui.setting.screens.datadelete.viewmodel

sealed interface DataDeletionProgressState
