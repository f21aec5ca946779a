/*
 * Keeps one composable lambda that draws a PrimaryInline OCButton labelled "Label", with a click
 * handler that does nothing.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt14 {
  val `lambda#14`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = PrimaryInline,
      text = "Label",
    )
  }
}
