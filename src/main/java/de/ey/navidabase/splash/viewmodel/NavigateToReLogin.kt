/*
 * Singleton event derived from SplashNavigationEvents; no data, so one instance serves every use.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToReLogin: SplashNavigationEvents()
