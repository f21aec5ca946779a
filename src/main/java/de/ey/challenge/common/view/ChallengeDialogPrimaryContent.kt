/*
 * Renders a full-width primary dialog button labelled with the dialog type's caption. The dialog
 * passes its dismiss callback in at invocation, and a click runs dismiss before confirm.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

internal class ChallengeDialogPrimaryContent(private val types: ChallengeDialogTypes, private val onConfirm: () -> Unit) :
    @Composable (() -> Unit) -> Unit
{
    @Composable
    override fun invoke(onDismiss: () -> Unit)
    {
        // Remembering keyed on both callbacks keeps one click object across recompositions until
        // either callback changes.
        OCButton(
            onClick = remember(onDismiss, onConfirm) { ChallengeDialogPrimaryClick(onDismiss, onConfirm) },
            modifier = Modifier.fillMaxWidth(1f),
            type = Primary,
            text = types.caption
        )
    }
}
