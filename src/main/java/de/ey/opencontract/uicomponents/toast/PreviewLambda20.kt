/*
 * Renders an OCToast preview with a one-line message and a description on the error background,
 * wrapMessage on, and previewLambda19 as its button.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal class PreviewLambda20 {
  @Composable
  operator fun invoke() {
    OCToast(
      message = "One line message",
      toastBackgroundColor = ToastErrorBackground,
      description = "Description",
      toastButton = previewLambda19,
      wrapMessage = true,
    )
  }
  companion object {
    val x: PreviewLambda20 = PreviewLambda20()
  }
}
