/*
 * Stateless singleton subclass of SplashNavigationEvents; one shared instance, no fields.
 */
package de.ey.navidabase.splash.viewmodel

object CheckMigration : SplashNavigationEvents()
