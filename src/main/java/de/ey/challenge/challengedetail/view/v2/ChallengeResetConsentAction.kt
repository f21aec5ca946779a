/*
 * Passes ChallengeResetConsent to showChallengeDialog with true and then to dismissDialog, the
 * same pairing the caption button uses for its consent dialog.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.ChallengeDialogTypes

/**
 * Shows the challenge reset consent dialog.
 */
internal class ChallengeResetConsentAction(
    private val viewModel: ChallengeDetailViewModel
) : () -> Unit {
    override fun invoke() {
        val type = ChallengeDialogTypes.ChallengeResetConsent
        viewModel.showChallengeDialog(true, type)
        viewModel.dismissDialog(type)
    }
}
