/*
 * Immutable splash screen state built from read-only properties, so changes come through copy();
 * every flag defaults to false except fullScreen, which defaults to true, while the app-update and
 * maintenance configurations start from their no-argument constructors.
 */
package de.ey.navidabase.splash.viewmodel

import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.navidabase.splash.model.AppUpdateUIConfig

data class SplashUIState(
    val isShowBiometricsPrompt: Boolean = false,
    val configApiFailed: Boolean = false,
    val configApiRetry: Boolean = false,
    val isSplashCompleted: Boolean = false,
    val fullScreen: Boolean = true,
    val showAppUpdate: Boolean = false,
    val appUpdateUIConfig: AppUpdateUIConfig = AppUpdateUIConfig(),
    val maintenancePageUIState: MaintenancePageUIState = MaintenancePageUIState(),
    val showRetryScreen:Boolean = false,
    val refreshApiFailed:Boolean = false
)
