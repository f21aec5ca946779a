/*
 * Declares an internal object that has no members yet.
 */
package de.ey.onboarding.intropage.view

internal object OnboardingIntroPageViewPreviewData {

}
