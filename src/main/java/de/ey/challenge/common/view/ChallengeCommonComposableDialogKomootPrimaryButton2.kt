/*
 * Wraps a call to the composable's DialogKomootPrimaryButton as a composable lambda. It holds the
 * UI state and three callbacks and passes them on unchanged, by position, each time the lambda is
 * invoked.
 */
package de.ey.challenge.common.view

import androidx.compose.runtime.Composable
import de.ey.challenge.challengedetail.model.KomootDifficultyLevel
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState

class ChallengeCommonComposableDialogKomootPrimaryButton2(
        private val composable: ChallengeCommonComposable,
        private val state: ChallengeDetailUIState,
        private val onConfirm: () -> Unit,
        private val onDifficultySelected: (KomootDifficultyLevel) -> Unit,
        private val onDialogVisibilityChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composable.DialogKomootPrimaryButton(
            state,
            onConfirm,
            onDifficultySelected,
            onDialogVisibilityChange,
        )
    }
}
