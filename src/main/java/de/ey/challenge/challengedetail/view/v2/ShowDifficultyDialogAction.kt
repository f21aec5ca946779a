/*
 * Opens the difficulty-change Komoot dialog. ConfirmKomootDialogAction then moves on from it to
 * the redirect dialog.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.KomootDialogType

internal class ShowDifficultyDialogAction(
    private val viewModel: ChallengeDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.showKomootDialog(isShow = true, dialogTypes = KomootDialogType.DialogChangeActiveDifficultyLevel)
    }
}
