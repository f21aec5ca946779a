/*
 * Keeps one composable lambda that draws an OCButton in the Primary variant, labelled "Label",
 * with a click handler that does nothing.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt1 {
  val `lambda#1`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = Primary,
      text = "Label",
    )
  }
}
