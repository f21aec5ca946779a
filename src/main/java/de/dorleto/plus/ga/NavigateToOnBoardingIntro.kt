/*
 * Stateless MainNavigationEvent singleton, so every reference is one shared instance.
 */
package de.dorleto.plus.ga

object NavigateToOnBoardingIntro : MainNavigationEvent()
