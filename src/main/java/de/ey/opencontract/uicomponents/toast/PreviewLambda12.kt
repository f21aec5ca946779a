/*
 * Builds a Material 3 TextButton from shared pieces: click handler PreviewLambda2Click.x,
 * semantics properties PreviewLambda2Semantics.x, and content previewLambda1.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PreviewLambda12 {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick = PreviewLambda2Click.x,
      modifier = Modifier.semantics(properties = PreviewLambda2Semantics.x),
      content = previewLambda1
    )
  }
  companion object {
    val x: PreviewLambda12 = PreviewLambda12()
  }
}
