/*
 * Keeps one composable lambda with a SecondaryDanger OCButton that has a Leading icon and no text
 * argument, so text falls back to OCButton's default; clicks are ignored.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt11 {
  val `lambda#11`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = SecondaryDanger,
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
