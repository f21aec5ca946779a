/*
 * Stateless singleton subclass of SplashNavigationEvents; every reference is the same instance.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateBack : SplashNavigationEvents()
