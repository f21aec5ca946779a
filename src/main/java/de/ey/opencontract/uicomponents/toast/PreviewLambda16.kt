/*
 * Builds a Material 3 TextButton from shared pieces: click handler PreviewLambda23Click.x,
 * semantics properties PreviewLambda23Semantics.x, and content previewLambda15.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PreviewLambda16 {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick = PreviewLambda23Click.x,
      modifier = Modifier.semantics(properties = PreviewLambda23Semantics.x),
      content = previewLambda15
    )
  }
  companion object {
    val x: PreviewLambda16 = PreviewLambda16()
  }
}
