/*
 * Sealed root of the onboarding navigation events that the view model's channel emits.
 */
package de.ey.challenge.onboarding.viewmodel

internal sealed class SportsOnBoardingNavigationEvent
