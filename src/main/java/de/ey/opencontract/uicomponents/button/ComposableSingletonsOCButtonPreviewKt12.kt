/*
 * Keeps one composable lambda with a Primary OCButton labelled "Label" that passes an icon but
 * leaves iconPosition at OCButton's default.
 */
package de.ey.opencontract.uicomponents.button

import androidx.compose.runtime.Composable

object ComposableSingletonsOCButtonPreviewKt12 {
  val `lambda#12`: @Composable () -> Unit = {
    OCButton(
      onClick = {},
      buttonVariant = Primary,
      text = "Label",
      icon = 2131231291,
    )
  }
}
