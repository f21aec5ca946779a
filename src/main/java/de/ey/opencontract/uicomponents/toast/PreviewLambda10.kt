/*
 * Renders one OCToast preview with a multi-line message on the error background, wrapMessage off,
 * no description, and previewLambda9 as its button.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal class PreviewLambda10 {
  @Composable
  operator fun invoke() {
    OCToast(
      message = "MultiLine line message showing here ",
      toastBackgroundColor = ToastErrorBackground,
      toastButton = previewLambda9,
      wrapMessage = false,
    )
  }
  companion object {
    val x: PreviewLambda10 = PreviewLambda10()
  }
}
