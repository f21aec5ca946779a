/*
 * Navigation event that is sent after the onboarding completion flag is stored.
 */
package de.ey.challenge.onboarding.viewmodel

internal object OnOnBoardingFinish : SportsOnBoardingNavigationEvent()
