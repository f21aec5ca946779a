/*
 * Handles a press of the Komoot dialog's primary button. It reads the active dialog type from the
 * UI state and either confirms or reports a chosen difficulty level. It then hides the dialog,
 * whichever branch ran.
 */
package de.ey.challenge.common.view

import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState

class ChallengeCommonComposableDialogKomootPrimaryButton1(
    private val state: ChallengeDetailUIState,
    private val onConfirm: () -> Unit,
    private val onDifficultySelected: (KomootDifficultyLevel) -> Unit,
    private val onDialogVisibilityChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val komootState = state.komoot
        val dialogType = komootState.activeDialogType

        // 0: confirmation dialog, 1: difficulty selection dialog
        when (dialogType.ordinal) {
            0 -> {
                onConfirm()
            }
            1 -> {
                // A negative selected index means nothing was picked. A picked entry whose level
                // is null also falls back to the active level: for example, index 2 with a null
                // level yields activeDifficultyLevel. A non-negative index must lie inside
                // difficultyLevels, or the lookup throws before the dialog is hidden.
                val selectedLevel = if (komootState.selectedDifficultyLevelIndex > -1) {
                    komootState.difficultyLevels[komootState.selectedDifficultyLevelIndex].level
                        ?: komootState.activeDifficultyLevel
                } else {
                    komootState.activeDifficultyLevel
                }
                onDifficultySelected(selectedLevel)
            }
            else -> { /* no-op */ }
        }

        // This also runs for unknown dialog types, so the dialog closes even when nothing was
        // confirmed or selected.
        onDialogVisibilityChange(false)
    }
}
