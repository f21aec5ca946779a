/*
 * Keeps one composable lambda with a PrimaryInline OCButton that has a Leading icon and no text
 * argument, leaving text at OCButton's default.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt16 {
  val `lambda#16`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = PrimaryInline,
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
