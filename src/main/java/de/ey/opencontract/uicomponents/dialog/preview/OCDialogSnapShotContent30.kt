/*
 * Supplies a composable that emits one OCButton with the Primary variant, the label "Primary" and
 * a modifier filling the parent's maximum width.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

/**
 * Each click calls onDismiss once, with no arguments, through the wrapping lambda given as
 * onClick.
 */
@Composable
internal fun OCDialogSnapShotContent30(onDismiss: () -> Unit, ) = OCButton(
    onClick = { onDismiss() },
    modifier = Modifier.fillMaxWidth(),
    variant = Primary,
    text = "Primary"
)
