/*
 * Supplies a primary button that takes the full width and height it is offered. A click calls the
 * callback it receives as onDismiss, so the dialog that supplies that callback decides what
 * closing means.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

internal val snapshotLambda2: @Composable ((() -> Unit)) -> Unit = { onDismiss ->
    OCButton(
      onClick = { onDismiss() },
      modifier = Modifier.fillMaxSize(1.0F),
      type = Primary,
      text = "Primary",
    )
  }
