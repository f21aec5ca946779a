/*
 * Keeps one composable lambda showing a PrimaryInline OCButton with text "Label" plus an icon at
 * the Leading position, and an empty click handler.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt15 {
  val `lambda#15`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = PrimaryInline,
      text = "Label",
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
