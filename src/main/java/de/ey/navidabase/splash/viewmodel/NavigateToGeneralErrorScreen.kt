/*
 * Stateless object subclass of SplashNavigationEvents; holds no payload and compares by identity.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToGeneralErrorScreen : SplashNavigationEvents()
