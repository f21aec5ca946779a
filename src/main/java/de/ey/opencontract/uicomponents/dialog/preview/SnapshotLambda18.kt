/*
 * Supplies a tertiary button that takes the full space it is offered. The callback parameter is
 * never invoked, so a click runs only an empty handler.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Tertiary

internal val snapshotLambda18: @Composable ((() -> Unit)) -> Unit = {
    OCButton(
      onClick = {  },
      modifier = Modifier.fillMaxSize(1.0F),
      type = Tertiary,
      text = "Tertiary",
    )
  }
