/*
 * Keeps one composable lambda that shows an OCButton in the SecondaryDanger variant, with text
 * "Label" and an icon at the Leading position; its click handler is empty.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt10 {
  val `lambda#10`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = SecondaryDanger,
      text = "Label",
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
