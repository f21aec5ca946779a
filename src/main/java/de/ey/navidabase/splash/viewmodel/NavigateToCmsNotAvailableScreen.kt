/*
 * Data-free singleton extending SplashNavigationEvents; matching needs only an `is` or equality
 * check.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToCmsNotAvailableScreen : SplashNavigationEvents()
