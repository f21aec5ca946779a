/*
 * Singleton event without fields, derived from SplashNavigationEvents; one shared instance exists.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToConsent : SplashNavigationEvents()
