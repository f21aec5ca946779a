/*
 * Builds a Material 3 TextButton from shared pieces: click handler PreviewLambda20Click.x,
 * semantics properties PreviewLambda20Semantics.x, and content previewLambda11.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

internal class PreviewLambda13 {
  @Composable
  operator fun invoke() {
    TextButton(
      onClick = PreviewLambda20Click.x,
      modifier = Modifier.semantics(properties = PreviewLambda20Semantics.x),
      content = previewLambda11
    )
  }
  companion object {
    val x: PreviewLambda13 = PreviewLambda13()
  }
}
