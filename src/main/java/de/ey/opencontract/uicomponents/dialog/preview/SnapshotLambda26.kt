/*
 * Builds a full-width primary button that closes the dialog it sits in by calling the dismiss
 * callback it receives.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

/**
 * In snapshotLambda$29 that callback sets the remembered flag to false, so a press recomposes with
 * visible = false and hides the Bubble dialog.
 */
@Suppress("UNUSED_PARAMETER", "SpellCheckingInspection")
internal val `snapshotLambda$26`: @Composable (onDismiss: () -> Unit) -> Unit =
    { onDismiss ->
        OCButton(
            onClick = { onDismiss() },
            type = Primary,
            text = "Primary",
            modifier = Modifier.fillMaxWidth(1.0f)
        )
    }
