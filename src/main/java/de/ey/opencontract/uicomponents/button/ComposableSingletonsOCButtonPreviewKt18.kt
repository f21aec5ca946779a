/*
 * Keeps one composable lambda that draws a SecondaryInline OCButton with the text "Button" and an
 * empty click handler.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt18 {
  val `lambda#18`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = SecondaryInline,
      text = "Button",
    )
  }
}
