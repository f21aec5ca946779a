/*
 * Supplies a primary button for the info card dialog's list that takes the full space it is
 * offered. A click forwards to the onDismiss callback it receives.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary

internal val snapshotLambda20: @Composable ((() -> Unit)) -> Unit = { onDismiss ->
    OCButton(
      onClick = { onDismiss() },
      modifier = Modifier.fillMaxSize(1.0F),
      type = Primary,
      text = "Primary",
    )
  }
