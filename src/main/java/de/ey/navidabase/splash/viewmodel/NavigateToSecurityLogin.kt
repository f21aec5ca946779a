/*
 * Payload-free object extending SplashNavigationEvents; it is identified purely by its type.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToSecurityLogin : SplashNavigationEvents()
