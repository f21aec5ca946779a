/*
 * Abstract, non-sealed base with no members, so subclasses may live anywhere and a `when` over it
 * needs an `else`.
 */
package de.ey.navidabase.splash.viewmodel

abstract class SplashNavigationEvents {
}
