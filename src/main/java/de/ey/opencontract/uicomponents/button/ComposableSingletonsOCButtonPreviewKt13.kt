/*
 * Keeps one composable lambda showing a SecondaryDanger OCButton labelled "Label", with enabled
 * set to false and an empty click handler.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt13 {
  val `lambda#13`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = SecondaryDanger,
      text = "Label",
      enabled = false,
    )
  }
}
