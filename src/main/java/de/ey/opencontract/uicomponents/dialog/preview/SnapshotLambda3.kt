/*
 * Builds a full-width secondary button labelled Secondary for a dialog button slot.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

/**
 * The dismiss callback is ignored, so pressing the button calls `snapshotLambda$11Click` and does
 * not use the dialog's own dismissal path.
 */
@Suppress("UNUSED_PARAMETER", "SpellCheckingInspection")
internal val `snapshotLambda$3`: @Composable (Dismiss: () -> Unit) -> Unit =
    { _ ->
        OCButton(
            onClick = `snapshotLambda$11Click`,
            type = Secondary,
            text = "Secondary",
            modifier = Modifier.fillMaxWidth(1.0f)
        )
    }
