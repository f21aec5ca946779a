/*
 * Stateless singleton subclass of SplashNavigationEvents; it carries no data and compares by
 * identity.
 */
package de.ey.navidabase.splash.viewmodel

object CloseApplication : SplashNavigationEvents()
