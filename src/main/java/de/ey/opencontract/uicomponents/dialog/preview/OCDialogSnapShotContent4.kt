/*
 * Supplies a composable that emits one OCButton with the Tertiary variant, the label "Tertiary"
 * and a modifier that stretches it to the parent's maximum width.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Tertiary

@Composable
internal fun OCDialogSnapShotContent4(it: () -> Unit, ) = OCButton(
    onClick = {},
    modifier = Modifier.fillMaxWidth(),
    variant = Tertiary,
    text = "Tertiary"
)
