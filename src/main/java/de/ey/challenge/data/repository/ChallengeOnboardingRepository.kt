/*
 * Declares the source of the onboarding screen model.
 */
package de.ey.challenge.data.repository

import de.ey.challenge.onboarding.model.ChallengeOnboarding

internal interface ChallengeOnboardingRepository {
    fun getOnboarding(): ChallengeOnboarding
}
