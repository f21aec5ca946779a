/*
 * Stateless singleton subclass of SplashNavigationEvents; carries nothing beyond its type
 * identity.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToReEnablerScreen : SplashNavigationEvents()
