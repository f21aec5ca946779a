/*
 * Asks the challenge repository to clear its cached challenge data.
 */
package de.ey.challenge.challengedetail.viewmodel

internal suspend fun ChallengeDetailViewModel.clearChallengeCache() {
    challengeRepository.clearCache()
}
