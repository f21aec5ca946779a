/*
 * Supplies a secondary button for the info card dialog that takes the full space it is offered.
 * The callback parameter is never invoked, so a click does nothing.
 */
package de.ey.opencontract.uicomponents.dialog.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary

internal val snapshotLambda21: @Composable ((() -> Unit)) -> Unit = {
    OCButton(
      onClick = {  },
      modifier = Modifier.fillMaxSize(1.0F),
      type = Secondary,
      text = "Secondary",
    )
  }
