/*
 * Builds a Material 3 TextButton from shared pieces: click handler PreviewLambda29Click.x,
 * semantics properties PreviewLambda29Semantics.x, and content previewLambda21.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PreviewLambda22 {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick = PreviewLambda29Click.x,
      modifier = Modifier.semantics(properties = PreviewLambda29Semantics.x),
      content = previewLambda21
    )
  }
  companion object {
    val x: PreviewLambda22 = PreviewLambda22()
  }
}
