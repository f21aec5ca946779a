/*
 * Renders the full-width secondary button of the Komoot dialog. Its test tag and label are chosen
 * from the active dialog type in the UI state, and a click reports true through onResult.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.configurations.KomootDialogType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

internal class DialogKomootCancelButton(
    private val state: ChallengeDetailUIState,
    private val onResult: (Boolean) -> Unit
) : @Composable (() -> Unit) -> Unit
{
    @Composable
    override fun invoke(onDismiss: () -> Unit)
    {
        val type = state.komoot.activeDialogType
        val modifier = Modifier.fillMaxWidth(1f)
        // The when covers both cases without an else branch, so a new dialog type won't compile
        // until it gets a test tag here.
        val tag = when(type)
        {
            KomootDialogType.DialogRedirectToKomoot ->
            {
                "DialogKomootRedirectButtonCancel"
            }

            KomootDialogType.DialogChangeActiveDifficultyLevel ->
            {
                "DialogKomootDifficultyLevelUpdateButtonCancel"
            }
        }

        // The click object is remembered per onResult, and the label comes from the active type's
        // secondaryButtonText.
        OCButton(
            onClick = remember(onResult) { DialogKomootRedirectClick(onResult) },
            modifier = modifier.testTag(tag),
            type = Secondary,
            text = type.secondaryButtonText
        )
    }
}
