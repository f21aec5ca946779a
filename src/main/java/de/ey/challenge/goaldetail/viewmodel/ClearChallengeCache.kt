/*
 * Delegates clearing the challenge cache to challengeRepository and returns its result.
 */
package de.ey.challenge.goaldetail.viewmodel

suspend fun GoalDetailViewModel.clearChallengeCache() =
    challengeRepository.clearCache()
