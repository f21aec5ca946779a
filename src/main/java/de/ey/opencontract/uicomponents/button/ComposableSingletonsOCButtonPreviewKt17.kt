/*
 * Keeps one composable lambda showing a PrimaryInline OCButton with the text "Button" and enabled
 * set to false; clicks do nothing.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt17 {
  val `lambda#17`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = PrimaryInline,
      text = "Button",
      enabled = false,
    )
  }
}
