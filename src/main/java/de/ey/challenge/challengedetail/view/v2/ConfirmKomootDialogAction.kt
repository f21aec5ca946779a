/*
 * Confirms whichever Komoot dialog is active. Confirming the redirect dialog closes it, while
 * confirming the difficulty-change dialog opens the redirect dialog next. Any other dialog type
 * leaves the dialogs unchanged.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.KomootDialogType

internal class ConfirmKomootDialogAction(
    private val viewModel: ChallengeDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(dontShowAgain: Boolean) {
        when (viewModel.mutableUiState.value.komoot.activeDialogType) {
            KomootDialogType.DialogRedirectToKomoot -> viewModel.showKomootDialog(
                isShow = false,
                dialogTypes = KomootDialogType.DialogRedirectToKomoot
            )

            KomootDialogType.DialogChangeActiveDifficultyLevel -> viewModel.showKomootDialog(
                isShow = true,
                dialogTypes = KomootDialogType.DialogRedirectToKomoot
            )

            else -> {}
        }

        // The difficulty update runs only when dontShowAgain is true, after the dialog change
        // above.
        if (dontShowAgain) {
            viewModel.updateKomootDifficulty()
        }
    }
}
