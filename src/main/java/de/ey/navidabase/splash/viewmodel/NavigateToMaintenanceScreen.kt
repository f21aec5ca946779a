/*
 * Singleton subclass of SplashNavigationEvents with no properties; all uses share one instance.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToMaintenanceScreen : SplashNavigationEvents()
