/*
 * Keeps one composable lambda showing a SecondaryInline OCButton with text "Label" and an icon at
 * the Leading position; its click handler does nothing.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt19 {
  val `lambda#19`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = SecondaryInline,
      text = "Label",
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
