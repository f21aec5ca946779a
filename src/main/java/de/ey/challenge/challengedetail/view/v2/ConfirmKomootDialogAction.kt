package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.KomootDialogType

class ConfirmKomootDialogAction(
    private val viewModel: ChallengeDetailViewModel,
) : (Boolean) -> Unit {
    override fun invoke(dontShowAgain: Boolean) {
        // Confirming the difficulty dialog opens the redirect dialog, and confirming the redirect
        // dialog closes it. Other dialog types change nothing.
        when (viewModel.mutableUiState.value.komoot.activeDialogType) {
            KomootDialogType.DialogRedirectToKomoot -> viewModel.showKomootDialog(
                show = false,
                type = KomootDialogType.DialogRedirectToKomoot
            )

            KomootDialogType.DialogChangeActiveDifficultyLevel -> viewModel.showKomootDialog(
                show = true,
                type = KomootDialogType.DialogRedirectToKomoot
            )

            else -> {}
        }

        // This runs after the dialog switch, whichever dialog was confirmed.
        if (dontShowAgain) {
            viewModel.updateKomootDifficulty()
        }
    }
}
