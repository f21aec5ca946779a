/*
 * Builds a Material 3 TextButton from shared pieces: click handler PreviewLambda26Click.x,
 * semantics properties PreviewLambda26Semantics.x, and content previewLambda18.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PreviewLambda19 {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick = PreviewLambda26Click.x,
      modifier = Modifier.semantics(properties = PreviewLambda26Semantics.x),
      content = previewLambda18
    )
  }
  companion object {
    val x: PreviewLambda19 = PreviewLambda19()
  }
}
