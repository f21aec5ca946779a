/*
 * Field-less singleton extending SplashNavigationEvents; equality is reference identity on one
 * instance.
 */
package de.ey.navidabase.splash.viewmodel

object NavigateToNoDeviceProtection : SplashNavigationEvents()
