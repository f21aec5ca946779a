/*
 * Applies a chosen Komoot difficulty level to the challenge detail UI state. It looks up that
 * level's entry in the current Komoot state and builds a new deep link from the active sport type
 * name, the entry's bounds and the redirect URL template. It then writes the level and the link
 * back together through the view model's mutable state in one copy.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.util.KomootLinkBuilder

internal class ApplyDifficultyLevelAction(
    private val viewModel: ChallengeDetailViewModel,
) : (KomootDifficultyLevel) -> Unit {
    override fun invoke(difficultyLevel: KomootDifficultyLevel) {
        val currentState = viewModel.uiState.value
        val komootState = viewModel.uiState.value.komoot
        val selectedActivityType = komootState.activeSportType.name
        // If no entry matches the level, all three bounds are null and reach the link builder as
        // null.
        val minDistance = komootState.difficultyLevels.find { it.level == difficultyLevel }?.minLength
        val maxDistance = komootState.difficultyLevels.find { it.level == difficultyLevel }?.maxLength
        val maxAltitudeAccumulation = komootState.difficultyLevels.find { it.level == difficultyLevel }?.maxDistance
        val urlTemplate = komootState.urlTemplateKomootRedirect

        viewModel.mutableUiState.value = currentState.copy(
            komoot = komootState.copy(
                activeDifficultyLevel = difficultyLevel,
                deepLink = KomootLinkBuilder.buildActivityLink(
                    selectedActivityType,
                    minDistance,
                    maxDistance,
                    maxAltitudeAccumulation,
                    urlTemplate
                )
            )
        )
    }
}
