/*
 * Renders an OCToast preview with a multi-line message and a description on the success
 * background, wrapMessage on, and previewLambda16 as its button.
 */
package de.ey.opencontract.uicomponents.toast

import androidx.compose.runtime.Composable

internal class PreviewLambda17 {
  @Composable
  operator fun invoke() {
    OCToast(
      message = "MultiLine line message showing here ",
      toastBackgroundColor = ToastSuccessBackground,
      description = "Description",
      toastButton = previewLambda16,
      wrapMessage = true,
    )
  }
  companion object {
    val x: PreviewLambda17 = PreviewLambda17()
  }
}
