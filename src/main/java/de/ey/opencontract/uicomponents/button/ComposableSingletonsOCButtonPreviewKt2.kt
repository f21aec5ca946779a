/*
 * Keeps one composable lambda with a Tertiary OCButton labelled "Label", an icon at the Leading
 * position, and an empty click handler.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt2 {
  val `lambda#2`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = Tertiary,
      text = "Label",
      icon = 2131231291,
      iconPosition = Leading,
    )
  }
}
