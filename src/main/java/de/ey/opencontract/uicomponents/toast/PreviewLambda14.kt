/*
 * Renders an OCToast preview with a one-line message and a description on the default background,
 * wrapMessage on, and previewLambda13 as its button.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal class PreviewLambda14 {
  @Composable
  operator fun invoke() {
    OCToast(
      message = "One line message",
      toastBackgroundColor = ToastDefaultBackground,
      description = "Description",
      toastButton = previewLambda13,
      wrapMessage = true,
    )
  }
  companion object {
    val x: PreviewLambda14 = PreviewLambda14()
  }
}
