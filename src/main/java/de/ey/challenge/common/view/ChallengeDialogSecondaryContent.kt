/*
 * Renders a full-width secondary dialog button whose click dismisses the dialog before confirming.
 * Its label depends on the dialog type and on whether the dialog can be dismissed.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

internal class ChallengeDialogSecondaryContent(
    private val types: ChallengeDialogTypes,
    private val dismissible: Boolean,
    private val onConfirm: () -> Unit
) : @Composable (() -> Unit) -> Unit
{
    @Composable
    override fun invoke(onDismiss: () -> Unit)
    {
        // Only a non-dismissible RecordTrainingConsent dialog shows warningText.
        // RecordTrainingConsent with dismissible true, or any other type, falls back to
        // buttonText.
        val text = if (types == ChallengeDialogTypes.RecordTrainingConsent && !dismissible)
        {
            types.warningText
        }
        else
        {
            types.buttonText
        }

        OCButton(
            onClick = remember(onDismiss, onConfirm) { ChallengeDialogSecondaryClick(onDismiss, onConfirm) },
            modifier = Modifier.fillMaxWidth(1f),
            type = Secondary,
            text = text
        )
    }
}
