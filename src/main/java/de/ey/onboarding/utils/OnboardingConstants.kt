/*
 * Empty class whose companion object declares no members.
 */
package de.ey.onboarding.utils

class OnboardingConstants {
  companion object
}
