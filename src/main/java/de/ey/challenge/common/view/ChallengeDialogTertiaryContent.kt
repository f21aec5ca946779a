/*
 * Renders a full-width tertiary dialog button labelled with the type's warningText. A click runs
 * the dialog's dismiss callback before onConfirm.
 */
package de.ey.challenge.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import de.ey.challenge.configurations.ChallengeDialogTypes
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Tertiary

internal class ChallengeDialogTertiaryContent(private val types: ChallengeDialogTypes, private val onConfirm: () -> Unit) :
    @Composable (() -> Unit) -> Unit
{
    @Composable
    override fun invoke(onDismiss: () -> Unit)
    {
        // The click object is remembered per callback pair, so recomposition reuses it unless
        // onDismiss or onConfirm changes.
        OCButton(
            onClick = remember(onDismiss, onConfirm) { ChallengeDialogTertiaryClick(onDismiss, onConfirm) },
            modifier = Modifier.fillMaxWidth(1f),
            type = Tertiary,
            text = types.warningText
        )
    }
}
